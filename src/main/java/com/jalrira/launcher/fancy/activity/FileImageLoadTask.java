package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.model.WallpaperEntry;

import java.io.File;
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
								this.controller.entries.add(temp);
							}
						}
					}
				}
				if (this.controller.sortByDate)
					Collections.sort(this.controller.entries, new ImageTimeComparator(controller));
				this.controller.handler.sendEmptyMessage(100);
			}
		}
	}
}
