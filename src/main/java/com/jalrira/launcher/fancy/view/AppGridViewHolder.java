/*
 * Holds the icon, name and check-mark views of one app grid cell, together with the adapter passed
 * in at construction.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.adapter.AppGridAdapter;

public class AppGridViewHolder
{
    public ImageView iconView;
    public TextView nameText;
    public ImageView checkIcon;
    final AppGridAdapter adapter;

    public AppGridViewHolder(AppGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
