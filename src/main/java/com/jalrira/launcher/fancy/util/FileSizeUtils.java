package com.jalrira.launcher.fancy.util;

/**
 * Shows a file size as the font list shows it, e.g. "512K" or "3.2M".
 */
public class FileSizeUtils {

	public static String format(long bytes) {
		if (bytes >= 1024 * 1024) {
			return String.format("%.1fM", bytes / (1024f * 1024f));
		}
		return (bytes + 1023) / 1024 + "K";
	}
}
