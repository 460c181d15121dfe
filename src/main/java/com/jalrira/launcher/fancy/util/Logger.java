package com.jalrira.launcher.fancy.util;

import android.util.Log;

/**
 * Writes to the Android log; tags and messages may be any object and are shown as text.
 */
public class Logger {

	private static final String TAG = "FancyLauncher";

	public static void log(Object tag, Object msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void log(Object msg) {
		log(TAG, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
