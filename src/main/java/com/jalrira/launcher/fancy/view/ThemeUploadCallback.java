/*
 * Author-info callback used by the upload text item: on submit it forwards content, author and
 * description to the launcher's uploadTheme, ignoring path and theme-item events.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

class ThemeUploadCallback implements PathCallback {
	
	final ThemeUploadClickListener parent;
	
	ThemeUploadCallback(ThemeUploadClickListener parent) {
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
