package com.jalrira.launcher.fancy.util;

import android.content.Context;

/**
 * Records small usage facts (last popup shown, last action on a screen) in their own preferences.
 */
public class PreferenceUtil {

	private static final String PREFS_NAME = "stats";

	/** Keeps value as the latest one recorded under key. */
	public static void recordStat(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
