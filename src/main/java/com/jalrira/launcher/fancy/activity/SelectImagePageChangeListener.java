/*
 * Forwards every ViewPager page event to the activity's page indicator, and on a page selection
 * also passes the new page to the activity.
 */
package com.jalrira.launcher.fancy.activity;

import android.support.v4.view.ViewPager;

class SelectImagePageChangeListener implements ViewPager.OnPageChangeListener
{
	final SelectImageActivity activity;
	
	SelectImagePageChangeListener(SelectImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		this.activity.pageIndicator.onPageScrollStateChanged(state);
	}
	
	@Override
	public void onPageScrolled(int index, float position, int changed)
	{
		this.activity.pageIndicator.onPageScrolled(index, position, changed);
	}
	
	@Override
	public void onPageSelected(int pagePosition)
	{
		this.activity.pageIndicator.onPageSelected(pagePosition);
		this.activity.onPageChanged(pagePosition);
		// Swiping changes the selection only when selectOnPageChange is set; the selection becomes
		// the title of the preview at the new page.
		if (this.activity.selectOnPageChange)
			this.activity.selectedPath = this.activity.previews.get(pagePosition).getTitle();
	}
}
