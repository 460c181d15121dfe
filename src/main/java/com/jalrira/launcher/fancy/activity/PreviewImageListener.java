/*
 * Receives the preview bitmap from Volley. When it is not null, the bitmap is shown, cached under
 * the key for the image URL at size 0x0 with CENTER_INSIDE, and message 22 goes to uiHandler. When
 * the theme has a folder, the image is also saved there as "preview", the name LocalThemeLoader
 * reads.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.util.NetworkHelper;

class PreviewImageListener implements com.android.volley.Response.Listener {

    final ThemePreviewActivity activity;

    PreviewImageListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.previewImage.setImageBitmap(bitmap);
            String imageCacheKey = NetworkHelper.cacheKey(activity.imageUrl, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
            NetworkHelper.getInstance().putBitmap(imageCacheKey, bitmap);
            activity.uiHandler.sendEmptyMessage(22);
            if (!TextUtils.isEmpty(activity.themeDir)) {
                NetworkHelper.getInstance().saveDownload(activity.imageUrl, activity.themeDir, "preview");
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        onBitmapLoaded((Bitmap) response);
    }

}
