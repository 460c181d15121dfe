/*
 * Fills a circle centred in the view with a radius of half its width, in the colour given to
 * setColor. Nothing is drawn before setColor is called.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ContactsView extends View {
	private Paint paint;

	public ContactsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContactsView(Context context) {
		super(context);
	}
	
	/**
	 * A new anti-aliased Paint is made on each call, followed by a redraw.
	 */
	public void setColor(int color) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint != null) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
		}
	}

}
