package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalrira.launcher.fancy.model.PageModel;

/**
 * Runs after a page has been saved: like ThemeLoaderThread for the pages it reads, it puts a
 * scaled, blurred copy of the page's wallpaper into the image cache under the wallpaper's path,
 * so that a new wallpaper has one too.
 */
class ThemeSavedTask implements Runnable {

	private final Context context;
	private final PageModel theme;

	ThemeSavedTask(Context context, PageModel theme) {
		this.context = context;
		this.theme = theme;
	}

	@Override
	public void run() {
		if (NetworkHelper.getInstance().getBitmap(theme.getImagePath()) == null) {
			Bitmap bmp = BitmapUtils.loadBitmap(context, theme.getImagePath());
			if (bmp != null) {
				bmp = BitmapUtils.blur(BitmapUtils.scaleBitmap(bmp, 0.5f, 0.5f), 6.0f);
				NetworkHelper.getInstance().putBitmap(theme.getImagePath(), bmp);
			}
		}
	}
}
