/*
 * Backs the font list of a FontListPopup: each ResourceInfo becomes a row with a title, size text,
 * a download or progress button and a check mark. Rows are recycled through ViewHolder tags, and
 * each title is drawn in its own font when the font file exists, with loaded Typefaces kept in an
 * LRU cache. Download state lives on the items themselves (locked, progress in sortOrder, premium
 * once downloaded), so callbacks update an item and call notifyDataSetChanged to redraw.
 */
package com.jalrira.launcher.fancy.view;

import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.util.FontDownloader;

import java.io.File;
import java.util.ArrayList;

class FontAdapter extends BaseAdapter {
    private ArrayList items;
    /**
     * Keyed by font file path; with no sizeOf override each entry counts as one, so at most 40
     * Typefaces are held.
     */
    private LruCache typefaceCache;
    final FontListPopup host;

    public FontAdapter(FontListPopup host, ArrayList items) {
        this.host = host;
        this.items = items;
        this.typefaceCache = new LruCache(40);
    }

    /**
     * Casts without checks; position must be within items, or get throws.
     */
    public ResourceInfo getResourceInfo(int position) {
        return (ResourceInfo) this.items.get(position);
    }

    public void clearSelection() {
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); ++i) {
                ((ResourceInfo) this.items.get(i)).setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Selects exactly the items whose download URL equals downloadUrl and clears all others, so
     * one call replaces the previous selection. downloadUrl must not be null, since equals is
     * called on it.
     */
    public void select(String downloadUrl) {
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); ++i) {
                ResourceInfo info = (ResourceInfo) this.items.get(i);
                if (downloadUrl.equals(info.getDownloadUrl())) {
                    info.setSelected(true);
                } else {
                    info.setSelected(false);
                }
            }
        }

        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.getResourceInfo(position);
    }

    /**
     * Position doubles as the ID, so IDs change when the list changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface typeface = null;
        ViewHolder holder;
        // The holder is stored as the row's tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.host.context).inflate(R.layout.listview_item_font, null);
            holder = new ViewHolder(this.host);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size_view);
            holder.actionView = (TextView) convertView.findViewById(R.id.action_view);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResourceInfo info = (ResourceInfo) this.items.get(position);
        holder.titleView.setText(info.getTitle());
        // Every branch sets visibility explicitly because a recycled row may still carry the
        // previous item's state.
        if (info.isSelected()) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        String downloadUrl = info.getDownloadUrl();
        // Premium items, set by FontDownloadCallback after a finished download, hide the button
        // and size text; others show the size from getIconPath and either progress or the download
        // background.
        if (info.isPremium()) {
            holder.actionView.setVisibility(View.INVISIBLE);
            holder.sizeView.setVisibility(View.GONE);
        } else {
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(info.getIconPath());
            holder.actionView.setVisibility(View.VISIBLE);
            if (info.isLocked()) {
                holder.actionView.setBackgroundResource(R.drawable.button_progress_bg);
                // While locked, sortOrder holds the last progress value, so 42 shows as "42%".
                holder.actionView.setText("" + info.getSortOrder() + "%");
            } else {
                holder.actionView.setText("");
                holder.actionView.setBackgroundResource(R.drawable.button_download_bg);
            }
        }

        String fontPath;
        // A premium item's font is read from its download URL field; any other item's from the
        // path FontDownloader derives from its description.
        if (info.isPremium()) {
            fontPath = info.getDownloadUrl();
        } else {
            fontPath = FontDownloader.getFontPath(info.getDescription());
        }

        // Only an existing file is loaded; createFromFile failures are caught and the title falls
        // back to the default typeface.
        if ((new File(fontPath)).exists()) {
            if (this.typefaceCache != null) {
                typeface = (Typeface) this.typefaceCache.get(fontPath);
            }

            if (typeface == null) {
                try {
                    typeface = Typeface.createFromFile(fontPath);
                    // Cached only after a successful create, so a failing file is tried again on
                    // each bind.
                    this.typefaceCache.put(fontPath, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (typeface != null) {
                holder.titleView.setTypeface(typeface);
            } else {
                holder.titleView.setTypeface(Typeface.DEFAULT);
            }
        } else {
            holder.titleView.setTypeface(Typeface.DEFAULT);
        }

        // A new listener is attached on every bind so a click acts on the item this recycled row
        // currently shows; its path argument is the item's download URL.
        holder.actionView.setOnClickListener(new DownloadClickListener(this, info, holder, downloadUrl));
        return convertView;
    }
}
