package com.jalrira.launcher.fancy.callback;

import com.jalrira.launcher.fancy.model.ThemeItem;

/**
 * Receives a path, a theme item picked in ThemePickerPopup, or the three texts entered in
 * AuthorInfoPopup.
 */
public interface PathCallback {
	void onPath(String path);

	void onThemeItem(ThemeItem item);

	void onSubmit(String title, String author, String description);
}
