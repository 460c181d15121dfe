package com.jalrira.launcher.fancy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;

/**
 * Grid of colour swatches with one more cell after them that opens the colour picker. The
 * selected swatch is marked; the first one starts selected.
 */
public class ColorAdapter extends BaseAdapter {

	private final Context context;
	private final int[] colors;
	private int selectedPosition = 0;

	public ColorAdapter(Context context, int[] colors) {
		this.context = context;
		this.colors = colors;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * The swatches plus the picker cell.
	 */
	@Override
	public int getCount() {
		return colors.length + 1;
	}

	/**
	 * The colour of a swatch, or null for the picker cell.
	 */
	@Override
	public Object getItem(int position) {
		return position < colors.length ? Integer.valueOf(colors[position]) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_color_select, null);
		}
		View swatch = convertView.findViewById(R.id.color_swatch);
		TextView pickerLabel = (TextView) convertView.findViewById(R.id.color_picker_label);
		ImageView mark = (ImageView) convertView.findViewById(R.id.color_selected_mark);
		if (position < colors.length) {
			swatch.setBackgroundColor(colors[position]);
			pickerLabel.setVisibility(View.GONE);
			mark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		} else {
			swatch.setBackgroundResource(R.drawable.color_picker_cell);
			pickerLabel.setVisibility(View.VISIBLE);
			mark.setVisibility(View.GONE);
		}
		return convertView;
	}
}
