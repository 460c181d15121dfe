/*
 * Volley success callback for the full wallpaper image. It shows the bitmap in the preview, caches
 * it through NetworkHelper, and posts MSG_SHOW_IMAGE to the preview's uiHandler.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.util.NetworkHelper;

class WallpaperBitmapListener implements com.android.volley.Response.Listener {
    final WallpaperPreviewActivity activity;

    WallpaperBitmapListener(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    public void applyBitmap(Bitmap response) {
        if (response != null) {
            activity.previewImage.setImageBitmap(response);
            // The key uses the URL with size 0x0 and CENTER_INSIDE; a lookup must pass the same
            // arguments to find this entry.
            String key = NetworkHelper.cacheKey(activity.imageUrl, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
            NetworkHelper.getInstance().putBitmap(key, response);
            activity.uiHandler.sendEmptyMessage(WallpaperPreviewActivity.MSG_SHOW_IMAGE);
        }

    }

    @Override
    public void onResponse(Object s) {
        applyBitmap((Bitmap) s);
    }
}
