/*
 * After GPUImageView finishes saving the edited picture, sets the image at activity.imagePath as
 * wallpaper through WallpaperActions with a false flag; the saved Uri itself is not used.
 */
package com.jalrira.launcher.fancy.activity;

import android.net.Uri;

import com.jalrira.launcher.fancy.util.WallpaperActions;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

class PaperLockFullWallpaperListener implements GPUImageView.OnPictureSavedListener {
	final PaperEditActivity activity;

	PaperLockFullWallpaperListener(PaperEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureSaved(Uri uri) {
		WallpaperActions actions = new WallpaperActions(activity.mActivity);
		actions.setWallpaper(activity.imagePath, false);
	}
}
