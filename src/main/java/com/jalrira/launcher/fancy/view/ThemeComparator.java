package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.PageModel;

import java.util.Comparator;

/**
 * Orders the pages as the saved page list does, by position.
 */
class ThemeComparator implements Comparator<PageModel> {

	final LauncherUtils launcher;

	ThemeComparator(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public int compare(PageModel lhs, PageModel rhs) {
		return lhs.getPosition() - rhs.getPosition();
	}
}
