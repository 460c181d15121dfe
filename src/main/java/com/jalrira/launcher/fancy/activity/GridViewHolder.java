/*
 * Caches the image view of one inflated grid cell, kept as that cell's tag.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.ImageView;

public class GridViewHolder {
	public GridViewHolder(WallpaperGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final WallpaperGridAdapter adapter;
	public ImageView image;
}
