/*
 * Caches one theme row's thumbnail and checkbox so a recycled view skips findViewById.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.CheckBox;
import android.widget.ImageView;

class ThemeViewHolder {
    ImageView thumb;
    CheckBox checkBox;
    final MyThemesAdapter adapter;

    ThemeViewHolder(MyThemesAdapter adapter) {
        this.adapter = adapter;
    }
}
