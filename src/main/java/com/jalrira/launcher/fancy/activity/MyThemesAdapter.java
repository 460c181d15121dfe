/*
 * Grid adapter for installed themes, each a PageModel with a preview image and a checked flag.
 * getView recycles rows through ThemeViewHolder and sets the preview as the thumbnail background.
 * It wires a preview listener to the thumbnail and an apply/remove listener to the checkbox. The
 * adapter reads the list it was given directly, so changes the activity makes show after
 * notifyDataSetChanged.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.util.ArrayList;

public class MyThemesAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    final ThemeStoreActivity activity;

    public MyThemesAdapter(ThemeStoreActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * The cast is unchecked, so every element must be a PageModel or this throws
     * ClassCastException.
     */
    public PageModel getTheme(int position) {
        return (PageModel) items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getTheme(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        ThemeViewHolder holder;

        // Views are inflated and looked up only for a fresh row; a recycled view already carries
        // its holder in its tag.
        if (v == null) {
            holder = new ThemeViewHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.gridview_theme_item,
                    null);
            holder.thumb = (ImageView) v.findViewById(R.id.theme_local_thumb);
            holder.checkBox = (CheckBox) v.findViewById(R.id.theme_check);
            v.setTag(holder);
        } else {
            holder = (ThemeViewHolder) v.getTag();
        }

        PageModel theme = (PageModel) items.get(position);

        // setBackground exists only from API 16 (JELLY_BEAN); older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.thumb.setBackground(BitmapUtils.loadDrawable(context,
                    theme.getPreviewPath()));
        } else {
            //noinspection deprecation
            holder.thumb.setBackgroundDrawable(BitmapUtils.loadDrawable(context,
                    theme.getPreviewPath()));
        }

        holder.checkBox.setChecked(theme.isChecked());
        // New listeners are made on every bind because a recycled row may now show another theme.
        // The preview listener captures the checked state at this moment.
        holder.thumb.setOnClickListener(new ThemePreviewClickListener(this, position, theme.isChecked()));
        holder.checkBox.setOnClickListener(new ThemeCheckListener(this, theme, holder));

        return v;
    }

}
