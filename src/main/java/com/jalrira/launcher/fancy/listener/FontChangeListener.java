package com.jalrira.launcher.fancy.listener;

/**
 * Receives the font picked in a font list.
 */
public interface FontChangeListener {
	void onFontChanged(String fontName);
}
