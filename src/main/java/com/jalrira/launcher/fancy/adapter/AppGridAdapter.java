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
import com.jalrira.launcher.fancy.view.AppPickView;
import com.jalrira.launcher.fancy.view.AppGridViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Grid of apps. For the app picker it lists every installed app and marks the one picked. For a
 * folder it lists the folder's apps, or in select mode every app with the folder's ones ticked.
 */
public class AppGridAdapter extends BaseAdapter {

	private Context context;
	private AppPickView pickView;
	private ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	private boolean selectMode;
	private int selectedPosition = 0;

	/**
	 * The app picker's grid, in the map's order; the first app starts picked.
	 */
	public AppGridAdapter(AppPickView pickView, Context context, Map appMap, boolean selectMode) {
		this.pickView = pickView;
		this.context = context;
		this.selectMode = selectMode;
		for (Object key : appMap.keySet()) {
			items.add((AppInfo) appMap.get(key));
		}
	}

	/**
	 * A folder's grid. In select mode every app is shown and those in selectedItems are ticked,
	 * so that a tap can tick or untick one; otherwise only the folder's own apps are shown.
	 */
	public AppGridAdapter(Context context, ArrayList selectedItems, ArrayList allApps, boolean selectMode) {
		this.context = context;
		this.selectMode = selectMode;
		this.selectedPosition = -1;
		if (selectMode) {
			for (Object app : allApps) {
				AppInfo appInfo = (AppInfo) app;
				appInfo.setChecked(selectedItems.contains(appInfo));
				items.add(appInfo);
			}
		} else {
			for (Object app : selectedItems) {
				items.add((AppInfo) app);
			}
		}
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public AppInfo getAppInfo(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getAppInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lock_child, null);
			holder = new AppGridViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_mark);
			convertView.setTag(holder);
		} else {
			holder = (AppGridViewHolder) convertView.getTag();
		}
		AppInfo appInfo = items.get(position);
		holder.iconView.setImageDrawable(appInfo.getIcon());
		holder.nameText.setText(appInfo.getTitle());
		// The picker marks the one picked app; a folder in select mode marks every ticked one.
		boolean marked = pickView != null ? position == selectedPosition : selectMode && appInfo.isChecked();
		holder.checkIcon.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
