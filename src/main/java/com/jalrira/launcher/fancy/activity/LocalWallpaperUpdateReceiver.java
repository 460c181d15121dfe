/*
 * On the ACTION_UPDATE_LOCAL_WALLPAPER broadcast, rebuilds the wallpaper store's local list from
 * scratch. It empties the shared items list, puts the add-image tile back first, then asks the
 * activity to rescan the local wallpaper folder.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PhotoItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;

class LocalWallpaperUpdateReceiver extends BroadcastReceiver {
    final WallpaperStoreActivity activity;

    LocalWallpaperUpdateReceiver(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_UPDATE_LOCAL_WALLPAPER".equals(action)) {
                // Clearing before the rescan keeps files from being listed twice. The add tile
                // must go back at index 0, because the store's item click listener treats position
                // 0 as the gallery picker.
                activity.items.clear();
                // The first item is the entry for picking an image from the gallery.
                PhotoItem pi = new PhotoItem();
                Bitmap overlay = BitmapUtils.loadBitmap(activity.context,
                        R.drawable.add_ad);
                pi.setOverlay(overlay);
                activity.items.add(pi);
                activity.loadWallpapers(Constants.LOCAL_WALLPAPER_DIR);
            }
        }
    }
}
