package com.jalrira.launcher.fancy.listener;

import android.graphics.Bitmap;

/**
 * A sticker view whose picture can be replaced.
 */
public interface BitmapCallback {
	void setBitmap(Bitmap bitmap);
}
