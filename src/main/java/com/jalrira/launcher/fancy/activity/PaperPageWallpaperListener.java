/*
 * After the filtered picture is saved at path, this drops any bitmap cached under that path, gives
 * the path to applyWallpaper, sends the same ACTION_LAUNCHER_LOCK_NOW the picker sends when it
 * closes, and then calls finishAll.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.net.Uri;

import com.jalrira.launcher.fancy.model.BitmapCacheManager;
import com.jalrira.launcher.fancy.view.LauncherUtils;

class PaperPageWallpaperListener implements jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener {

    final PaperEditActivity activity;
    private final String path;

    PaperPageWallpaperListener(PaperEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onPictureSaved(Uri output) {
        BitmapCacheManager.getInstance().removeBitmap(path);
        LauncherUtils.getInstance(activity.context).applyWallpaper(path);
        activity.context.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
        activity.finishAll();
    }

}
