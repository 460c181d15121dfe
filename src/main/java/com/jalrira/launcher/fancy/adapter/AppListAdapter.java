/*
 * Backs a list of AppInfo values taken from a map, each row showing icon, title and a check mark
 * when isChecked is true. With showAll false, the constructor marks entries that also appear in
 * chosenItems as checked and reorders the list so checked entries come first. Rows are recycled
 * through AppViewHolder, and removeItem drops a row and refreshes.
 */
package com.jalrira.launcher.fancy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppListAdapter extends BaseAdapter {

  private Context context;
  /**
   * Raw map whose values must be AppInfo, since each is cast.
   */
  private Map appMap;
  private List items = new ArrayList();
  private int selectedPosition = 0;
  private boolean showAll = true;
  /**
   * Read only when showAll is false.
   */
  private ArrayList chosenItems;

  public AppListAdapter(Context context, Map appMap, boolean showAll) {
    this.context = context;
    this.appMap = appMap;
    this.showAll = showAll;
    loadItems();
  }

  public AppListAdapter(Context context, Map appMap, boolean showAll,
      ArrayList chosenItems) {
    this.context = context;
    this.appMap = appMap;
    this.showAll = showAll;
    this.chosenItems = chosenItems;
    loadItems();
  }

  /**
   * Items follow the map's key iteration order, so the row order depends on the map
   * implementation.
   */
  private void loadItems() {
    for (Object key : appMap.keySet()) {
      AppInfo appInfo = (AppInfo) appMap.get(key);
      items.add(appInfo);
    }
    if (!showAll) {
      int all_length = items.size();
      int choose_length = chosenItems.size();
      Logger.log("APP长度==", "all_length==" + all_length + ";"
          + "choose_length==" + choose_length);
      for (int i = 0; i < all_length; i++) {
        AppInfo appInfo = (AppInfo) items.get(i);
        for (int j = 0; j < choose_length; j++) {
          // Compares by identity, so only the very same AppInfo objects match, not equal copies.
          // Checked flags live on those shared objects and are only ever set here, never cleared.
          if (chosenItems.get(j) == appInfo) {
            appInfo.setChecked(true);
          }
        }
      }
      // Checked apps first, then the rest
      List temp = new ArrayList();
      // Two passes keep each group's relative order: A, B, C with B checked become B, A, C.
      for (int i = 0; i < all_length; i++) {
        if (((AppInfo) items.get(i)).isChecked()) {
          temp.add(items.get(i));
        }
      }
      for (int i = 0; i < all_length; i++) {
        if (((AppInfo) items.get(i)).isChecked() == false) {
          temp.add(items.get(i));
        }
      }
      Logger.log("@@@@@@@@@@", "处理后的数据长度为===" + temp.size());
      items = temp;
    }
  }

  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
  }

  public AppInfo getAppInfo(int position) {
    return (AppInfo) items.get(position);
  }

  public void removeItem(int position) {
    this.items.remove(position);
    notifyDataSetChanged();
  }

  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int position) {
    return getAppInfo(position);
  }

  /**
   * Uses the position as the id, so ids shift after removeItem.
   */
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    AppViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(
          R.layout.item_lock_child, null);
      viewHolder = new AppViewHolder();
      viewHolder.icon = ((ImageView) convertView.findViewById(R.id.app_icon));
      viewHolder.label = ((TextView) convertView.findViewById(R.id.nameTV));
      viewHolder.checkMark = ((ImageView) convertView
          .findViewById(R.id.check_mark));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (AppViewHolder) convertView.getTag();
    }
    AppInfo appInfo = (AppInfo) this.items.get(position);
    viewHolder.icon.setImageDrawable(appInfo.getIcon());
    viewHolder.label.setText(appInfo.getTitle());
    // Both branches set visibility because a recycled row keeps the previous item's check mark.
    if (appInfo.isChecked()) {
      viewHolder.checkMark.setVisibility(View.VISIBLE);
    } else {
      viewHolder.checkMark.setVisibility(View.INVISIBLE);
    }

    return convertView;
  }

}
