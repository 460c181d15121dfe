/*
 * Pager adapter that serves the popup's prebuilt font-page views, taking the page count and each
 * page straight from the owner's pageViews list.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class WidgetEditFontPagerAdapter extends PagerAdapter {
	final WidgetEditPopup owner;

	public WidgetEditFontPagerAdapter(WidgetEditPopup popup) {
		super();
		this.owner = popup;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page object is the stored view itself, which is why isViewFromObject can compare by
		// identity.
		container.addView((View) owner.pageViews.get(position));
		return owner.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
