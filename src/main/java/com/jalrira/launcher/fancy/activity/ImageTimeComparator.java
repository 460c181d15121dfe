/*
 * Orders wallpaper entries newest first by timestamp; the file loader uses it when the controller
 * sorts by date.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.model.WallpaperEntry;

import java.util.Comparator;

class ImageTimeComparator implements Comparator {
	final ImageListController controller;

	ImageTimeComparator(ImageListController controller) {
		super();
		this.controller = controller;
	}

	public int compareByTime(WallpaperEntry entry1, WallpaperEntry entry2) {
		int result = 0;
		long v1 = entry1.getTimestamp();
		long v2 = entry2.getTimestamp();
		// The order is reversed: (200, 100) returns -1, so the later entry sorts first, and equal
		// timestamps return 0.
		if (v1 < v2) {
			result = 1;
		} else if (v1 == v2) {
			result = 0;
		} else if (v1 > v2) {
			result = -1;
		}
		return result;
	}

	public int compare(Object o1, Object o2) {
		return compareByTime((WallpaperEntry) o1, (WallpaperEntry) o2);
	}
}
