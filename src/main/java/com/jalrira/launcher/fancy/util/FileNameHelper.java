package com.jalrira.launcher.fancy.util;

import java.security.MessageDigest;

/**
 * Names local copies of downloaded files.
 */
public class FileNameHelper {

	/** The MD5 of the URL in hex: the same URL always gives the same name, without extension. */
	public static String getFileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return name.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always there
			throw new RuntimeException(e);
		}
	}
}
