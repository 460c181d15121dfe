/*
 * Handles a downloaded wallpaper by first scaling it to the activity's target width and height. It
 * then saves the scaled image over the paper path, builds an editable ARGB_8888 copy and shows it
 * in the preview. A null bitmap changes nothing.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;

import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.io.File;

class PaperBitmapListener implements com.android.volley.Response.Listener {

    final PaperEditActivity activity;

    PaperBitmapListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.paperBitmap = BitmapUtils.resizeBitmap(bitmap, activity.targetWidth, activity.targetHeight);
            BitmapUtils.saveBitmap(new File(activity.paperPath), activity.paperBitmap, false);
            activity.editBitmap = activity.paperBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.preview.setImage(activity.paperBitmap);
        }
    }

    @Override
    public void onResponse(Object o) {
        onBitmapLoaded((Bitmap) o);
    }

}
