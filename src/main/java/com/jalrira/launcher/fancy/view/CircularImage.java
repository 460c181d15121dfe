/*
 * Gives MaskedImage an oval mask the size of the view, opaque black inside the oval and
 * transparent outside.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask() {
		// Uses the current laid-out size; Bitmap.createBitmap throws when the width or height is
		// 0.
		Bitmap bitmap= Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);
		float width  = getWidth();
		float height = getHeight();
		// The oval fills the whole bounds, so it is a circle only when the view is square.
		canvas.drawOval(new RectF(0, 0, width, height), paint);
		return bitmap;
	}

}
