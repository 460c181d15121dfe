/*
 * Serves a fixed list of prebuilt views to a pager: each page is added to the pager's container
 * when the pager asks for it and removed when dropped, with the view itself as the page key.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the layout popup: the prebuilt option pages, each view its own key.
 */
class MenuPagerAdapter extends PagerAdapter {

	final LauncherUtils launcher;
	private final ArrayList<View> pages;

	MenuPagerAdapter(LauncherUtils launcher, ArrayList<View> pages) {
		this.launcher = launcher;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
