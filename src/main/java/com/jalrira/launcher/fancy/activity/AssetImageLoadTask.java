package com.jalrira.launcher.fancy.activity;

import android.content.res.AssetManager;

import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

class AssetImageLoadTask implements Runnable {
	final ImageListController controller;
	private final String path;

	AssetImageLoadTask(ImageListController controller, String path) {
		super();
		this.controller = controller;
		this.path = path;
	}

	public void run() {
		AssetManager am = this.controller.context.getAssets();
		try {
			String[] fileNames = am.list(this.path);
			for (int i = 0; i < fileNames.length; i++) {
				if (!fileNames[i].equals("icon.png")) {
					WallpaperEntry temp = new WallpaperEntry();
					temp.setLocked(true);
					temp.setName(String.valueOf(this.path) + "/" + fileNames[i]);
					temp.setVisible(true);
					InputStream is = am.open(temp.getName());
					temp.setBitmap(BitmapUtils.decodeBitmap(this.controller.context, is));
					this.controller.entries.add(temp);
				}
			}
			this.controller.handler.sendEmptyMessage(100);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
