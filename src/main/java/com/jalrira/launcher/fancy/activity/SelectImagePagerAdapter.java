/*
 * Feeds the activity's pages list to a ViewPager, adding each page view to the container when the
 * pager needs it and removing it again when the pager drops it.
 */
package com.jalrira.launcher.fancy.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the picker's page grids; each page object is its own view.
 */
class SelectImagePagerAdapter extends PagerAdapter {
	final SelectImageActivity activity;

	SelectImagePagerAdapter(SelectImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The pager sees changes to this list only after notifyDataSetChanged is called.
		return this.activity.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = this.activity.pages.get(position);
		// A view can have only one parent, so destroyItem must remove a page before it is added
		// again.
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
