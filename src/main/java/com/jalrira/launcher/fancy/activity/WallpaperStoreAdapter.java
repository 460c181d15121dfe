/*
 * Backs the list of wallpaper store categories from StoreItem objects that callers add through
 * getItems. Until that list has items, it reports eight rows that are inflated but left unbound,
 * as placeholders. Once the list is filled, each row shows its title and loads the cover image
 * through NetworkHelper, passing default_image_icon for both fallback images. A click on a row
 * opens the category through CategoryClickListener.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.StoreItem;
import com.jalrira.launcher.fancy.util.NetworkHelper;

import java.util.ArrayList;

public class WallpaperStoreAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList items;
	final WallpaperStoreActivity store;
	Context context;
	
	public WallpaperStoreAdapter(WallpaperStoreActivity store,Context context) {
		super();
		this.store = store;
		this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }
	
	/**
	 * Returns the backing list itself; callers that add to it must call notifyDataSetChanged for
	 * the rows to update.
	 */
	public ArrayList getItems() {
    	return items;
    }
	
	public int getCount() {
        // Eight placeholder rows are shown while the list is empty, and getItem returns null for
        // each of them.
        return items.size() == 0 ? 8 : items.size();
    }

	public Object getItem(int position) {
		return items.size() == 0 ? null : items.get(position);
	}
	
	public long getItemId(int position) {
		// The id is one less than the position except at the start: position 3 gives 2, and
		// positions 0 and 1 both give 0.
		return position == 0 ? 0 : position-1;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		CategoryViewHolder holder;
		if (convertView == null) {
				holder = new CategoryViewHolder(this);
				convertView = inflater.inflate(R.layout.wallpaper_category, parent, false);
				holder.image = (ImageView) convertView.findViewById(R.id.category_image);
				holder.title = (TextView) convertView.findViewById(R.id.category_title);
				holder.container = (LinearLayout) convertView.findViewById(R.id.category_container);
				convertView.setTag(holder);
		} else {
				holder = (CategoryViewHolder) convertView.getTag();
		}
		// Placeholder rows skip binding, so getItem's null is never dereferenced.
		if(items.size() != 0){
			StoreItem item = (StoreItem) getItem(position);
			holder.title.setText(item.getTitle());
			NetworkHelper.getInstance().loadImage(NetworkHelper.getInstance().getImageLoader(), holder.image, item.getImageUrl(), R.drawable.default_image_icon,R.drawable.default_image_icon);
			// A new listener is attached on each bind, so a recycled row opens the category it now
			// shows.
			holder.container.setOnClickListener(new CategoryClickListener(this,item));
		}
		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
