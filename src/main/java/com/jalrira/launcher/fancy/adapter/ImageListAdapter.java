/*
 * Grid adapter for a raw list holding WallpaperEntry or LockScreenConfig items. An empty list
 * still reports nine placeholder cells that show the default image. WallpaperEntry cells are bound
 * by bindImage with the title hidden. Any other item is cast to LockScreenConfig, loads its cover
 * URL through NetworkHelper's image loader and shows getRows as the title.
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
import com.jalrira.launcher.fancy.model.LockScreenConfig;
import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  /**
   * Held by reference: getItems returns this same list, and addItems grows it.
   */
  private ArrayList items;

  public ImageListAdapter(Context context, ArrayList items) {
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  public ArrayList getItems() {
    return this.items;
  }

  public void addItems(ArrayList moreItems) {
    this.items.addAll(moreItems);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Placeholder cells while the list is empty
    if (this.items.size() == 0) {
      // These nine placeholder positions have no backing item, so getView checks the list size
      // before calling getItem.
      return 9;
    }
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageListViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new ImageListViewHolder(this);
      convertView = this.inflater.inflate(R.layout.item_image_list, parent,
          false);
      viewHolder.icon = ((ImageView) convertView
          .findViewById(R.id.img_thumbnail));
      viewHolder.title = ((TextView) convertView
          .findViewById(R.id.txt_thumbnail_title));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ImageListViewHolder) convertView.getTag();
    }
    if (viewHolder != null) {
      // Reset on every bind, so a recycled cell never keeps the previous image as its background.
      viewHolder.icon.setBackgroundResource(R.drawable.images_default);
      // Items must be one of the two types, because anything that is not a WallpaperEntry is cast
      // to LockScreenConfig.
      if (this.items.size() > 0 && getItem(position) instanceof WallpaperEntry) {
        bindImage(viewHolder, (WallpaperEntry) getItem(position));
        return convertView;
      }
      if (this.items.size() > 0) {
        LockScreenConfig lockWallpaperInfo = (LockScreenConfig) getItem(position);
        NetworkHelper
        .getInstance()
        .loadImage(NetworkHelper.getInstance().getImageLoader(), viewHolder.icon,
            lockWallpaperInfo.getCoverUrl(),
            R.drawable.images_default, R.drawable.images_default);
        // Concatenating with "" turns the number into text. setText with a bare int would treat it
        // as a string resource id.
        viewHolder.title.setText(lockWallpaperInfo.getRows() + "");
      }
    }
    return convertView;
  }

  /**
   * An image of the sticker picker or a shape of the icon editor: an online one comes through
   * the image loader, a file is decoded once and kept on its entry.
   */
  private void bindImage(ImageListViewHolder viewHolder, WallpaperEntry entry) {
    viewHolder.title.setVisibility(View.GONE);
    // A non-null path takes precedence over the name and loads through the image loader, with the
    // default drawable for both loading and error.
    if (entry.getPath() != null) {
      NetworkHelper.getInstance().loadImage(NetworkHelper.getInstance().getImageLoader(), viewHolder.icon,
          entry.getPath(), R.drawable.images_default, R.drawable.images_default);
      return;
    }
    // The decoded bitmap is kept on the entry, so later binds of the same entry reuse it without
    // decoding again.
    if (entry.getBitmap() == null) {
      entry.setBitmap(BitmapUtils.loadBitmap(this.inflater.getContext(), entry.getName()));
    }
    viewHolder.icon.setImageBitmap(entry.getBitmap());
  }
}
