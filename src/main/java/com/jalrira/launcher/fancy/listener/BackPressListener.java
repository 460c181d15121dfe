package com.jalrira.launcher.fancy.listener;

/**
 * Gets the back key while a popup is open.
 */
public interface BackPressListener {
	void onBackPressed();
}
