/*
 * Serves the edit popup's ViewPager pages straight from that popup's pageViews list. It reads the
 * list again on each call and uses each View itself as its page object.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class AppEditFontPagerAdapter extends PagerAdapter {
	public AppEditFontPagerAdapter(AppEditPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.popup.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.popup.pageViews.get(position));
		// Returning the added View lets isViewFromObject match pages by identity.
		return this.popup.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
    
	final AppEditPopup popup;
}
