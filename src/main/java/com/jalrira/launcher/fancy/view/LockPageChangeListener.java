package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;

/**
 * Follows the swipes between the pages of the lock view: the indicator marks the page on screen,
 * which becomes the selected container; the indicator panel slides in while the user swipes and
 * out two seconds after the pager has come to rest.
 */
class LockPageChangeListener implements ViewPager.OnPageChangeListener {

	final LauncherUtils launcher;

	LockPageChangeListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onPageSelected(int position) {
		launcher.indicator.selectAndRedraw(position);
		for (int i = 0; i < launcher.containers.size(); i++) {
			launcher.containers.get(i).selected = i == position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			launcher.ready = true;
			if (!launcher.slideShown) {
				launcher.slideHandler.sendEmptyMessage(0);
			}
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			launcher.ready = false;
			launcher.handler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
