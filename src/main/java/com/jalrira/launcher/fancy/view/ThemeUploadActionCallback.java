/*
 * Author-info callback for the menu's upload button: submitting passes content, author and
 * description to the launcher's uploadTheme, while path and theme-item events are ignored.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

class ThemeUploadActionCallback implements PathCallback {
	
	final ThemeUploadActionListener parent;

	ThemeUploadActionCallback(ThemeUploadActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onPath(String path) {
	}

	@Override
	public void onThemeItem(ThemeItem item) {
	}

	@Override
	public void onSubmit(String content, String author, String desc) {
		parent.parent.launcher.uploadTheme(content, author, desc);
	}
}
