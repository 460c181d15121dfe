/*
 * Copies the map's theme items into a list once, at construction, so positions stay fixed and
 * later changes to the map are not seen. getView binds each row from that list and reuses recycled
 * rows.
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
import com.jalrira.launcher.fancy.model.ThemeItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of theme items (the add-widget dialog): each its icon, and its title when showTitle is
 * set. The items come in the map's order.
 */
public class ThemeItemAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<ThemeItem> items = new ArrayList<ThemeItem>();
	private final boolean showTitle;

	public ThemeItemAdapter(Context context, HashMap itemMap, boolean showTitle) {
		this.context = context;
		this.showTitle = showTitle;
		for (Object item : itemMap.values()) {
			items.add((ThemeItem) item);
		}
	}

	/**
	 * The position must be within 0 to getCount() - 1, or the list throws
	 * IndexOutOfBoundsException.
	 */
	public ThemeItem getThemeItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getThemeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_widget, null);
		}
		ThemeItem item = items.get(position);
		((ImageView) convertView.findViewById(R.id.widget_item_icon)).setImageDrawable(item.getIcon());
		TextView title = (TextView) convertView.findViewById(R.id.widget_item_title);
		title.setText(item.getTitle());
		// This is applied on every bind rather than once at inflation. With showTitle false the
		// title is GONE, so it takes no space in the cell.
		title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
