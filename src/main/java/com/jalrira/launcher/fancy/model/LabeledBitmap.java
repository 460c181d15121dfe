/*
 * Pairs a title with a bitmap; both start null and are set independently, with no check that
 * either is present.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class LabeledBitmap {

	private String title;
	private Bitmap bitmap;

	public String getTitle() {
		return title;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
