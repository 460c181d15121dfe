/*
 * A ViewPager whose swiping can be switched off: with scrollEnabled false it neither intercepts
 * nor handles touches, so pages stay put while child views still get their events.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LuancherViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public LuancherViewPager(Context context) {
		this(context, null);
	}

	public LuancherViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	/**
	 * Takes up the adapter's pages again and shows the page at item (LauncherRefreshHandler).
	 */
	public void refresh(int item) {
		// Notifying first lets the pager see the adapter's new page count before jumping to item
		// without animation; getAdapter must not be null here.
		getAdapter().notifyDataSetChanged();
		setCurrentItem(item, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollEnabled)
			return super.onTouchEvent(event);
		return false;
	}
}
