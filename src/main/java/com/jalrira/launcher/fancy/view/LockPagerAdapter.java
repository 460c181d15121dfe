package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of the lock view: launcher.containers, one LockContainer each.
 */
class LockPagerAdapter extends PagerAdapter {

	final LauncherUtils launcher;

	LockPagerAdapter(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public int getCount() {
		return launcher.containers.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LockContainer page = launcher.containers.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Every page is built anew when the pages change, so none keeps its place.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
