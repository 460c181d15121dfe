/*
 * Caches the image, title and container views of one inflated category row; it is stored as the
 * row's tag so recycled rows skip the lookups.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryViewHolder {
	final WallpaperStoreAdapter adapter;
	ImageView image;
	TextView title;
	LinearLayout container;
	CategoryViewHolder(WallpaperStoreAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
