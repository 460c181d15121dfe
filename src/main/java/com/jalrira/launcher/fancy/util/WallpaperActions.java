package com.jalrira.launcher.fancy.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets an image as the system (home) or lock-screen wallpaper, or shares it. Before Android 7
 * there is one wallpaper for both, which either choice sets.
 */
public class WallpaperActions {

	private final Activity activity;

	public WallpaperActions(Activity activity) {
		this.activity = activity;
	}

	/** Does nothing for a null bitmap (an image that could not be read). */
	public void setWallpaper(Bitmap bitmap, boolean system) {
		if (bitmap == null) {
			return;
		}
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		try {
			if (Build.VERSION.SDK_INT >= 24) {
				manager.setBitmap(bitmap, null, true, which(system));
			} else {
				manager.setBitmap(bitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Sets the image file at path, at full size. */
	public void setWallpaper(String path, boolean system) {
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		try {
			InputStream in = new FileInputStream(path);
			try {
				if (Build.VERSION.SDK_INT >= 24) {
					manager.setStream(in, null, true, which(system));
				} else {
					manager.setStream(in);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static int which(boolean system) {
		return system ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK;
	}

	/** Offers the image file at path to the apps that can receive an image. */
	public void shareImage(String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
