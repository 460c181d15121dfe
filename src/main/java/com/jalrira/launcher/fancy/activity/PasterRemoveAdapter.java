/*
 * List adapter for the paster removal screen. Each row shows an installed set's icon and subtitle,
 * plus a delete button whose listener asks for confirmation before removing the item. The untyped
 * items list holds ItemPreview elements and is shared with the confirm listener, which removes
 * entries from it directly and then calls notifyDataSetChanged.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ItemPreview;

import java.util.ArrayList;

class PasterRemoveAdapter extends BaseAdapter {
	/**
	 * Package-visible so the confirm listener can remove a deleted entry.
	 */
	ArrayList items;
	final PasterRemoveActivity activity;
	
	public PasterRemoveAdapter(PasterRemoveActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	public ItemPreview getPaster(int position) {
		return (ItemPreview) this.items.get(position);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getPaster(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Positions serve as IDs, so the IDs of later rows shift when an entry is removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PasterRemoveViewHolder holder;
		// A fresh row inflates the layout and caches its views in a holder tag, while a recycled
		// row reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.context).inflate(
					R.layout.listitem_paster_store, null);
			holder = new PasterRemoveViewHolder(this.activity);
			holder.image = ((ImageView) convertView.findViewById(R.id.image));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.status = ((TextView) convertView.findViewById(R.id.status));
			
			holder.actionButton = ((Button) convertView.findViewById(R.id.button));
			
			holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.progressbar));
			
			convertView.setTag(holder);
		} else {
			holder = (PasterRemoveViewHolder) convertView.getTag();
		}
		ItemPreview paster = (ItemPreview) this.items.get(position);
		// This reuses the store row layout, so the progress bar and status line
		// are hidden here.
		holder.progressBar.setVisibility(View.GONE);
		holder.image.setImageBitmap(paster.getIcon());
		holder.name.setText(paster.getSubtitle());
		holder.status.setVisibility(View.GONE);
		
		holder.actionButton.setText("删除");
		// A new listener is set on every bind so that a recycled button acts on the item it now
		// shows.
		holder.actionButton.setOnClickListener(new PasterRemoveClickListener(this, paster));
		return convertView;
	}
	
}
