package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

/**
 * Image button that springs when pressed: startSpring shrinks it and lets it bounce back past its
 * size to rest.
 */
public class SpringImageButton extends ImageButton {

	public SpringImageButton(Context context) {
		super(context);
	}

	public SpringImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpringImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Plays the spring once, about its centre. The click itself is not delayed.
	 */
	public void startSpring() {
		ScaleAnimation spring = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spring.setDuration(300);
		spring.setInterpolator(new OvershootInterpolator(3.0f));
		startAnimation(spring);
	}
}
