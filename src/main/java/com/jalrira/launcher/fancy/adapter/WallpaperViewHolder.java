package com.jalrira.launcher.fancy.adapter;

import android.widget.ImageView;

class WallpaperViewHolder {

  final WallpaperAdapter adapter;
  ImageView thumbnail;
  ImageView selectedMark;

  WallpaperViewHolder(WallpaperAdapter wallpaperAdapter) {
    this.adapter = wallpaperAdapter;
  }

}
