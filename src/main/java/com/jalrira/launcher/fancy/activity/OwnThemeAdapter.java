/*
 * Feeds the activity's theme list into a grid, building one cell per PageModel and handling
 * deletion. The adapter keeps no list of its own and reads activity.themes on every call. getView
 * shows either a preview image with a delete icon or an empty plus cell. It caches scaled, rounded
 * previews in the NetworkHelper bitmap cache, keyed by preview path. Deletion goes through
 * confirmDelete, which either opens a dialog whose listener finishes the job or removes the entry
 * at once; both paths end by saving the list and calling notifyDataSetChanged.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.view.MessageDialog;
import com.jalrira.launcher.fancy.view.LauncherUtils;

public class OwnThemeAdapter extends BaseAdapter {
	final OwnThemeActivity activity;

	public OwnThemeAdapter(OwnThemeActivity ownThemeActivity) {
		this.activity = ownThemeActivity;
	}

	/**
	 * Entries with an empty or null path skip the dialog: removeTheme gets null for them, and the
	 * entry is removed, saved and redrawn straight away.
	 */
	final void confirmDelete(int position) {
		// Themes with files on disk need a confirmation before they are deleted
		if (TextUtils.isEmpty(activity.themes.get(position).getPath()) == false) {
			MessageDialog dialog = new MessageDialog(this.activity.context);
			dialog.setMessage(this.activity.context.getString(R.string.alert_delete_theme));
			dialog.setPositiveButton(R.string.action_yes, new DeleteConfirmListener(this, dialog, position));
			dialog.setNegativeButton(R.string.action_no, null);
			dialog.show();
		} else {
			LauncherUtils.getInstance(activity.context).removeTheme(null, true);
			activity.themes.remove(position);
			activity.saveThemes();
			notifyDataSetChanged();
		}
	}

	public PageModel getEntry(int pos) {
		return activity.themes.get(pos);
	}

	@Override
	public int getCount() {
		return activity.themes.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever entries are moved or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewGroup) {
		PageModel entry = getEntry(position);
		// convertview is ignored, so every call inflates a new cell; the layout params below size
		// it to the activity's item width and height.
		View view = LayoutInflater.from(activity.context).inflate(R.layout.adapter_own_theme, null, false);
		RelativeLayout iconLayout = (RelativeLayout) view.findViewById(R.id.rl_icon);
		ImageView plusGrid = (ImageView) view.findViewById(R.id.plusGrid);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteIcon);
		view.setLayoutParams(new AbsListView.LayoutParams(activity.itemWidth, activity.itemHeight));
		if (entry.getPreviewPath() != null) {
			plusGrid.setVisibility(View.INVISIBLE);
			deleteIcon.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			// The literal DEFAULT marks a built-in preview taken from BitmapUtils rather than
			// loaded from a file.
			if ("DEFAULT".equals(entry.getPreviewPath())) {
				Drawable d = BitmapUtils.getDefaultPreview(activity.context);
				image.setImageDrawable(d);
			} else {
				// Previews are cached once they have been scaled down
				Bitmap bm = NetworkHelper.getInstance().getBitmap(entry.getPreviewPath());
				if (bm == null) {
					bm = BitmapUtils.loadBitmap(activity.context, entry.getPreviewPath());
					if (bm != null) {
						// Scaling by 0.5 in each direction, for example 800x600 down to 400x300,
						// keeps the cached bitmap at a quarter of the pixels before its corners
						// are rounded with radius 6.
						bm = BitmapUtils.toRoundCorner(
								BitmapUtils.scaleBitmap(bm, 0.5f, 0.5f), 6.0F);
						NetworkHelper.getInstance().putBitmap(entry.getPreviewPath(), bm);
					}
				}
				if (bm != null) {
					Drawable d;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						d = BitmapUtils.toDrawable(activity.context, bm);
					} else {
						d = BitmapUtils.toDrawable(activity.context, bm);
					}
					image.setImageDrawable(d);
				}
			}
			image.setOnTouchListener(new AdapterTouchListener(this));
		} else {
			// A null preview path marks the empty slot: the plus sign shows and the delete icon
			// hides. A click on the hidden image reaches ItemButtonClickListener, which ignores it
			// because its id is not the delete icon.
			iconLayout.setBackgroundResource(R.drawable.item_background);
			plusGrid.setVisibility(View.VISIBLE);
			deleteIcon.setVisibility(View.INVISIBLE);
			image.setVisibility(View.INVISIBLE);
			image.setOnClickListener(new ItemButtonClickListener(this, position));
		}
		deleteIcon.setOnClickListener(new ItemButtonClickListener(this, position));
		return view;
	}
}
