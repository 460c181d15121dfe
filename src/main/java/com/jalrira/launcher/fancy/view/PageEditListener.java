package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.listener.ContainerChangeListener;

/**
 * Hears a page's stickers being edited. While a sticker is in edit mode the pages do not swipe,
 * and the first time the editing guide shows; once the editing ends (or a sticker goes) the pages
 * swipe again and the page is saved.
 */
class PageEditListener implements ContainerChangeListener {

	final LauncherUtils launcher;

	PageEditListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onChanged(boolean changed) {
		if (changed) {
			launcher.pager.setScrollEnabled(true);
			launcher.refresh();
		} else {
			launcher.pager.setScrollEnabled(false);
			launcher.handler.sendEmptyMessage(1);
		}
	}
}
