/*
 * Serves a fixed list of views as pager pages. instantiateItem adds the page's view to the pager
 * and returns that view as its key, so isViewFromObject can compare by identity, and destroyItem
 * removes the same view. No state is saved or restored.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ThemeStorePagerAdapter extends PagerAdapter {
	/**
	 * The same view objects are added and removed again as pages come and go, so each must have no
	 * other parent when it is added.
	 */
	public List pages;
	final ThemeStoreActivity activity;

	public ThemeStorePagerAdapter(ThemeStoreActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
