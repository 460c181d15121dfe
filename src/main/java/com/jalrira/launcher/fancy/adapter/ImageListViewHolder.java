/*
 * Holds a grid cell's thumbnail and title views, stored as the cell's tag, together with the
 * adapter that created it.
 */
package com.jalrira.launcher.fancy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageListViewHolder {

  final ImageListAdapter adapter;
  ImageView icon;
  TextView title;

  ImageListViewHolder(ImageListAdapter imageListAdapter) {
    this.adapter = imageListAdapter;
  }
}
