/*
 * Backs a list of filter thumbnails. Each row shows a FilterItem's name and an icon, using the
 * item's index as a drawable resource. A marker view is visible only while the item is selected.
 * Rows are recycled through a holder stored in the view's tag.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.FilterItem;

import java.util.ArrayList;

public class PaperThumbAdapter extends BaseAdapter {

    final PaperEditActivity activity;
    /**
     * Every element must be a FilterItem, because getView casts each one.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public PaperThumbAdapter(PaperEditActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewViewHolder holder = null;
        // A new row is inflated and its three views are looked up once. A reused row gets them
        // back from its tag, so findViewById doesn't run on every bind.
        if (convertView == null) {
            holder = new PreviewViewHolder(this);
            convertView = inflater.inflate(R.layout.item_paper_thumb, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.preview_icon_iv);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.preview_current_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.preview_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (PreviewViewHolder) convertView.getTag();
        }
        FilterItem item = (FilterItem) items.get(position);
        holder.titleView.setText(item.getName());
        // Both branches set visibility, because a recycled row may still show the marker from the
        // item it displayed before.
        if (item.isSelected()) {
            holder.thumbView.setVisibility(View.VISIBLE);
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
        holder.iconView.setImageResource(item.getIndex());
        return convertView;
    }

}
