package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.model.WallpaperEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class FileImageLoadTask implements Runnable {
	final ImageListController controller;
	private final String path;

	FileImageLoadTask(ImageListController controller, String path) {
		super();
		this.controller = controller;
		this.path = path;
	}

	public void run() {
		File folder = new File(path);
		if (folder.exists()) {
			File[] fileNames = folder.listFiles();
			ArrayList<WallpaperEntry> found = new ArrayList<WallpaperEntry>();
			if (fileNames != null && fileNames.length > 0) {
				for (int i = 0; i < fileNames.length; i++) {
					if (fileNames[i] != null) {
						if (fileNames[i].isFile()) {
							// The pack's icon and its .nomedia marker are not images of the pack.
							if (!fileNames[i].getName().equals("icon") && !fileNames[i].getName().equals(".nomedia")) {
								WallpaperEntry temp = new WallpaperEntry();
								temp.setLocked(true);
								temp.setName(fileNames[i].getAbsolutePath());
								temp.setTimestamp(fileNames[i].lastModified());
								temp.setLoaded(this.controller.sortByDate);
								found.add(temp);
							}
						}
					}
				}
				if (this.controller.sortByDate)
					Collections.sort(found, new ImageTimeComparator(controller));
				// The list is handed over on the looper, so the grid never sees it change under it.
				this.controller.handler.post(() -> controller.entries.addAll(found));
				this.controller.handler.sendEmptyMessage(100);
			}
		}
	}
}
