/*
 * Backs a grid of PhotoItem cells for the wallpaper store, drawing each cell's overlay bitmap as
 * the background of its image view. The adapter keeps the reference to the list it is given, so
 * removeItemById changes the caller's list too. Cells are recycled through GridViewHolder tags.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PhotoItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.util.ArrayList;

public class WallpaperGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	final WallpaperStoreActivity activity;

	public WallpaperGridAdapter(WallpaperStoreActivity activity, Context c,ArrayList items) {
		super();
		this.activity = activity;
        this.inflater = LayoutInflater.from(c);
        this.items = items;
    }
	
	/**
	 * Removes only the first item whose URL equals id, then refreshes the grid; when nothing
	 * matches, nothing changes. id must not be null, since equals is called on it.
	 */
	public void removeItemById(String id) {
		 for(int i = 0;i < this.items.size(); i++){
			  PhotoItem item = (PhotoItem) this.items.get(i);
			  if(id.equals(item.getUrl())){
			   this.items.remove(i);
			   notifyDataSetChanged();
			   break;
			  }
		 }
	}

	public int getCount() {
        return items.size();
    }

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position serves as the id, so ids shift after an item is removed.
	 */
	public long getItemId(int position) {
		return position;
	}

    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        // A new cell is inflated only when there is no view to recycle; its holder is stored as
        // the tag so reuse can skip findViewById.
        if (convertView == null) {
        	viewHolder = new GridViewHolder(this);
            convertView = inflater.inflate(R.layout.wallpaper_grid_item, parent, false);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        // The holder is null only for a recycled view that carries no tag.
        if (viewHolder != null) {
        	PhotoItem item = (PhotoItem) getItem(position);
        	// setBackground exists from API 16 onward; older releases use setBackgroundDrawable.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        		viewHolder.image.setBackground(BitmapUtils.toDrawable(activity.context, item.getOverlay()));
    		} else {
        		viewHolder.image.setBackgroundDrawable(BitmapUtils.toDrawable(activity.context, item.getOverlay()));
    		}
        }
        return convertView;
	}
}
