/*
 * Caches a font row's child views; stored as the row's tag so FontAdapter can rebind recycled rows
 * without lookups.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    TextView sizeView;
    TextView actionView;
    ImageView checkView;
    final FontListPopup host;

    ViewHolder(FontListPopup host) {
        this.host = host;
    }
}
