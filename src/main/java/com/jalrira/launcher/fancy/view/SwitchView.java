package com.jalrira.launcher.fancy.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrira.launcher.fancy.R;

/**
 * The switch: a small button over the apps, put up by LauncherUtils.showSwitch after an unlock.
 * A tap brings the lock view back (ACTION_LAUNCHER_LOCK_NOW). It fades in, and taps wait for that.
 */
public class SwitchView extends FrameLayout implements View.OnClickListener {

	boolean animating;

	public SwitchView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.switch_view, this);
		findViewById(R.id.switch_button).setOnClickListener(this);
		animating = true;
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
		fadeIn.setDuration(300);
		fadeIn.addListener(new SwitchAnimationListener(this));
		fadeIn.start();
	}

	@Override
	public void onClick(View v) {
		if (!animating) {
			getContext().sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		}
	}
}
