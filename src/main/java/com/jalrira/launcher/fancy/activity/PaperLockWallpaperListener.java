/*
 * After GPUImageView saves the edited picture, decodes the file at activity.imagePath and sets the
 * resulting bitmap as wallpaper with a false flag; the Uri passed in is not used.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.WallpaperActions;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

class PaperLockWallpaperListener implements GPUImageView.OnPictureSavedListener {
	final PaperEditActivity activity;

	PaperLockWallpaperListener(PaperEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureSaved(Uri uri) {

		// An empty or null imagePath means no wallpaper is set.
		if (!TextUtils.isEmpty(activity.imagePath)) {
			if (!TextUtils.isEmpty(activity.imagePath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 2 decodes at half width and height, so a 2000x1000 image becomes
				// 1000x500, a quarter of the memory.
				options.inSampleSize = 2;
				Bitmap bmp = BitmapUtils.decodeFile(activity.context, activity.imagePath, options);
				WallpaperActions actions = new WallpaperActions(activity.mActivity);
				actions.setWallpaper(bmp, false);
			}
		}

	}
}
