package com.jalrira.launcher.fancy.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one grid cell's icon, name and check mark views for AppGridAdapter.
 */
class ViewHolder2
{
    public ImageView iconView;
    public TextView nameText;
    public ImageView checkIcon;
    final AppGridAdapter adapter;

    ViewHolder2(AppGridAdapter paramAppGridAdapter)
    {
        this.adapter = paramAppGridAdapter;
    }
}
