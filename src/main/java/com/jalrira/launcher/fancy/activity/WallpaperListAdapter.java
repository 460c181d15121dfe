/*
 * Grid adapter for online wallpaper thumbnails. Before any data arrives it reports 12 cells
 * showing the default thumbnail. Once the activity fills the list from getItems, each cell loads
 * its thumbnail URL through NetworkHelper at the activity's imageWidth and imageHeight.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.WallpaperInfo;
import com.jalrira.launcher.fancy.util.NetworkHelper;

import java.util.ArrayList;

public class WallpaperListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    final WallpaperListActivity activity;

    public WallpaperListAdapter(WallpaperListActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // An empty list yields 12 placeholder cells; with 5 items the count is 5.
        return items.size() == 0 ? 12 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only in the placeholder state, which getView never asks about because it
        // checks the list size first.
        if (items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? 0 : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7, 14 and so on are type 0 and the rest type 1; both types inflate the same
        // layout here.
        return position % 7 == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        WallpaperViewHolder holder = null;
        if(v == null){
            holder = new WallpaperViewHolder(this);
            v = inflater.inflate(R.layout.item_wallpaper,parent,false);
            holder.thumb = (ImageView) v.findViewById(R.id.thumb);
            v.setTag(holder);
        }else{
            holder = (WallpaperViewHolder) v.getTag();
        }

        if(holder != null){
            // The default thumbnail is set on every bind, so a recycled cell in the placeholder
            // state shows it too.
            holder.thumb.setBackgroundResource(R.drawable.thumb_default);
            if (items.size() > 0){
                WallpaperInfo item = (WallpaperInfo) getItem(position);
                NetworkHelper.getInstance().loadImage(NetworkHelper.getInstance().getImageLoader(), holder.thumb, item.getThumbnailUrl(),
                        R.drawable.thumb_default, R.drawable.thumb_default,
                        activity.imageWidth, activity.imageHeight);
            }
        }
        return v;
    }

}
