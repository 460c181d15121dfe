/*
 * Once the filtered picture is saved, this decodes it from activity.savedPath at half width and
 * height and passes it to WallpaperActions with true. PaperEditActivity sets savedPath before
 * starting the save.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.WallpaperActions;

class PaperHomeWallpaperListener implements jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener {

    final PaperEditActivity activity;

    PaperHomeWallpaperListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // The saved uri is not used; an empty savedPath sets nothing.
        if (!TextUtils.isEmpty(activity.savedPath)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            WallpaperActions wallpaperActions = new WallpaperActions(activity.mActivity);
            wallpaperActions.setWallpaper(BitmapUtils.decodeFile(activity.context, activity.savedPath, options), true);
        }
    }
}
