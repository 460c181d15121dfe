/*
 * Lists the files of one asset folder on a worker thread, decodes each into a WallpaperEntry and
 * hands the batch to the controller's handler. A posted runnable adds the entries to
 * controller.entries, then message 100 makes ImageListHandlerCallback refresh the adapter. On any
 * IOException the partial batch is dropped and no refresh is sent.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.res.AssetManager;

import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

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
			ArrayList<WallpaperEntry> found = new ArrayList<WallpaperEntry>();
			for (int i = 0; i < fileNames.length; i++) {
				// Only the exact name icon.png is skipped; every other asset in the folder is
				// treated as an image.
				if (!fileNames[i].equals("icon.png")) {
					WallpaperEntry temp = new WallpaperEntry();
					temp.setLocked(true);
					// Names are asset paths relative to the asset root: path "packs/a" and file
					// "1.jpg" give "packs/a/1.jpg", which the open call below uses.
					temp.setName(String.valueOf(this.path) + "/" + fileNames[i]);
					temp.setVisible(true);
					InputStream is = am.open(temp.getName());
					temp.setBitmap(BitmapUtils.decodeBitmap(this.controller.context, is));
					is.close();
					found.add(temp);
				}
			}
			// The list is handed over on the looper, so the grid never sees it change under it.
			this.controller.handler.post(() -> controller.entries.addAll(found));
			// Sent after the post on the same handler, so the addAll runnable is queued first and
			// the refresh sees the new entries.
			this.controller.handler.sendEmptyMessage(100);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
