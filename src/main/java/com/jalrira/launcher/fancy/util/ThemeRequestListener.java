package com.jalrira.launcher.fancy.util;

/**
 * The theme store screen, asked to open the setting guide when the app version has changed.
 */
public interface ThemeRequestListener {
	void checkSettingGuide();
}
