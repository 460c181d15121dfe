/*
 * Caches a style row's thumbnail and mark views so recycled rows skip lookups.
 */
package com.jalrira.launcher.fancy.adapter;

import android.widget.ImageView;

class StyleViewHolder {

  final StyleGridAdapter adapter;
  ImageView thumbnail;
  ImageView selectedMark;

  StyleViewHolder(StyleGridAdapter styleGridAdapter) {
    this.adapter = styleGridAdapter;
  }

}
