/*
 * Caches a row's label, icon and check-mark views so AppListAdapter looks them up only when a row
 * is first inflated.
 */
package com.jalrira.launcher.fancy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {

  public TextView label;
  public ImageView icon;
  public ImageView checkMark;

}
