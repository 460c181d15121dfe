package com.jalrira.launcher.fancy.activity;

import android.widget.ImageView;

/**
 * Caches a wallpaper cell's thumbnail view so recycled cells skip findViewById.
 */
public class WallpaperViewHolder {
    public ImageView thumb;
    final WallpaperListAdapter adapter;

    public WallpaperViewHolder(WallpaperListAdapter adapter) {
        this.adapter = adapter;
    }
}
