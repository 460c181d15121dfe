package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces of the downloaded fonts, by file name in Constants.FONT_DIR. Each font file is read once.
 */
public class FontUtils {

	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/** The default typeface when the font file is missing or unreadable (e.g. deleted since). */
	public static synchronized Typeface getTypeface(Context context, String fontName) {
		Typeface typeface = typefaces.get(fontName);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromFile(Constants.FONT_DIR + fontName);
			} catch (RuntimeException e) {
				return Typeface.DEFAULT;
			}
			typefaces.put(fontName, typeface);
		}
		return typeface;
	}
}
