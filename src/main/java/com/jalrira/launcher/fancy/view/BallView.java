/*
 * A view that paints one filled, anti-aliased circle in a color set through setColor, and keeps a
 * reference to the TwoBallsLoadingView that created it.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class BallView extends View {
	final TwoBallsLoadingView owner;
	private int color;
	private Paint paint = new Paint();

	public BallView(TwoBallsLoadingView owner, Context context) {
		super(context);
        this.owner = owner;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Center and radius all come from the width, so a 40-pixel-wide view gets a circle at (20,
		// 20) with radius 20.
		int cx = getWidth() / 2;
		int cy = getWidth() / 2;
		int radius = getWidth() / 2;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
