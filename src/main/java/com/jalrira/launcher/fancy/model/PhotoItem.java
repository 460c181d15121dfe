/*
 * Holds one photo entry: an int id, a base bitmap, an overlay bitmap and a url, all set
 * independently.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class PhotoItem {

	private int							id;
	private Bitmap						bitmap;
	/**
	 * Kept apart from the base bitmap; nothing here combines the two or checks that their sizes
	 * match.
	 */
	private Bitmap						overlay;
	private String						url;

	public PhotoItem() {

	}

	public int getId() {
		return id;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setOverlay(Bitmap overlay) {
		this.overlay = overlay;
	}

	public Bitmap getOverlay() {
		return overlay;
	}

	public String getUrl() {
		return url;
	}

}
