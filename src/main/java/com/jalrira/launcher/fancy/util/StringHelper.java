package com.jalrira.launcher.fancy.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Makes sort keys from names: Chinese characters become lower-case pinyin (e.g. "张三" becomes
 * "zhang san"), other letters lower case. Before Android 10, which lacks the transliterator, only
 * the case changes.
 */
public class StringHelper {

	public static String convert(String text) {
		if (Build.VERSION.SDK_INT >= 29) {
			return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text);
		}
		return text.toLowerCase();
	}
}
