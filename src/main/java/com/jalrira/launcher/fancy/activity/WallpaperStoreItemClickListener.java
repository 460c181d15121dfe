/*
 * Handles taps in the wallpaper store grid. Position 0 is the add tile, which opens the system
 * image picker under request code 10000. Any other position opens PaperEditActivity for that local
 * file under request code 10004, flagged Local.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.model.PhotoItem;

class WallpaperStoreItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperStoreActivity activity;

    WallpaperStoreItemClickListener(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position > 0) {
            // The element must be a PhotoItem; the scan task stores the full file path in its url.
            PhotoItem item = (PhotoItem) parent.getItemAtPosition(position);
            Intent intent = new Intent(activity.context, PaperEditActivity.class);
            intent.putExtra("image_path", item.getUrl());
            intent.putExtra("Local", true);
            activity.startActivityForResult(intent,
                    10004);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent,
                    10000);
        }
    }
}
