package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * An image masked by a shape: the shape bitmap, stretched over the view, keeps the image where it
 * is opaque. With no shape the whole image shows.
 */
public class ShapeImageView extends MaskedImage {

	private Bitmap shape;
	private Bitmap mask;

	public ShapeImageView(Context context) {
		super(context);
	}

	public ShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * MaskedImage builds a new mask only once the old one is recycled, so the old one is recycled
	 * here; the caller invalidates.
	 */
	public void setShape(Bitmap shape) {
		this.shape = shape;
		if (mask != null) {
			mask.recycle();
		}
	}

	@Override
	public Bitmap createMask() {
		if (shape == null) {
			mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mask.eraseColor(Color.BLACK);
		} else {
			mask = Bitmap.createScaledBitmap(shape, getWidth(), getHeight(), true);
		}
		return mask;
	}
}
