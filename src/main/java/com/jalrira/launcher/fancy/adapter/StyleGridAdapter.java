/*
 * Shows a grid of style thumbnails, each taken from a SelectionState's image resource, and marks
 * the one at selectedIndex. Every cell gets the same width, which comes from a screen width read
 * once from shared preferences.
 */
package com.jalrira.launcher.fancy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.SelectionState;
import com.jalrira.launcher.fancy.util.DensityUtils;

import java.util.ArrayList;

public class StyleGridAdapter extends BaseAdapter {

  private Context context;
  private ArrayList items;
  private int selectedIndex = 0;
  private int screenWidth;

  public StyleGridAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
    // When no screen width was stored, this falls back to 360dp converted to pixels. The value is
    // read once here and kept.
    this.screenWidth = this.context.getSharedPreferences("screenWidthconfig",
        Context.MODE_PRIVATE).getInt("screenWidth",
        DensityUtils.dipToPx(this.context, 360.0F));
  }

  /**
   * This only stores the index. The mark moves when the grid next binds its rows, such as after
   * notifyDataSetChanged.
   */
  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int position) {
    return this.items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    StyleViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new StyleViewHolder(this);
      convertView = View.inflate(this.context, R.layout.item_wallpaper_child,
          null);
      viewHolder.thumbnail = ((ImageView) convertView
          .findViewById(R.id.thumbnail));
      viewHolder.selectedMark = ((ImageView) convertView
          .findViewById(R.id.selected_mark));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (StyleViewHolder) convertView.getTag();
    }
    // Thumbnail width: a third of the screen width in dp, less 60dp
    ViewGroup.LayoutParams layoutParams = viewHolder.thumbnail
        .getLayoutParams();
    // With the 360dp default this gives (360 - 60) / 3 = 100dp per thumbnail, which is turned back
    // into pixels below.
    float width = (DensityUtils.pxToDip(context, screenWidth) - 60) / 3;
    layoutParams.width = DensityUtils.dipToPx(context, width);
    viewHolder.thumbnail.setLayoutParams(layoutParams);

    // Every item must be a SelectionState, or this cast throws ClassCastException.
    SelectionState selectionState = (SelectionState) this.items.get(position);
    viewHolder.thumbnail.setImageResource(selectionState.getImageRes());
    if (this.selectedIndex == position) {
      viewHolder.selectedMark.setVisibility(View.VISIBLE);
    } else {
      viewHolder.selectedMark.setVisibility(View.GONE);
    }
    return convertView;
  }

}
