/*
 * Receives a downloaded wallpaper from a Volley request and keeps it at full size, without
 * resizing. It saves the image to the activity's paper path, makes an editable copy and shows it
 * in the preview. It also adds the bitmap to the shared network bitmap cache. A null bitmap
 * changes nothing.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;

import java.io.File;

class PaperBitmapCacheListener implements com.android.volley.Response.Listener {

    final PaperEditActivity activity;

    PaperBitmapCacheListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.paperBitmap = bitmap;
            BitmapUtils.saveBitmap(new File(activity.paperPath), activity.paperBitmap, false);
            // The mutable ARGB_8888 copy is what gets edited, so the saved paperBitmap stays as
            // downloaded.
            activity.editBitmap = activity.paperBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.preview.setImage(activity.paperBitmap);
            String key = NetworkHelper.cacheKey(activity.paperUrl, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
            NetworkHelper.getInstance().putBitmap(key, bitmap);
        }
    }

    @Override
    public void onResponse(Object o) {
        onBitmapLoaded((Bitmap) o);
    }
}
