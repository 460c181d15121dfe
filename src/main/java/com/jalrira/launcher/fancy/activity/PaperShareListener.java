/*
 * After GPUImageView saves the edited picture, shares the image at activity.imagePath through
 * WallpaperActions.shareImage; the Uri passed to the callback is ignored.
 */
package com.jalrira.launcher.fancy.activity;

import android.net.Uri;

import com.jalrira.launcher.fancy.util.WallpaperActions;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

class PaperShareListener implements GPUImageView.OnPictureSavedListener {
	final PaperEditActivity activity;

	PaperShareListener(PaperEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureSaved(Uri uri) {
		WallpaperActions actions = new WallpaperActions(activity.mActivity);
		actions.shareImage(activity.imagePath);
	}
}
