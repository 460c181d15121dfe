/*
 * Relays each page selection of a pager to the indicator held by launcher; scroll offsets and
 * scroll states arrive unused.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the layout popup's dot indicator to the page shown.
 */
class MenuPageChangeListener implements ViewPager.OnPageChangeListener {

	final LauncherUtils launcher;

	MenuPageChangeListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The indicator moves only on selection, never following a drag.
		launcher.indicator.selectAndRedraw(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
