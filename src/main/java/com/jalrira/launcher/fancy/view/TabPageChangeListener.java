/*
 * Keeps FolderEditView's tabs and indicator in step with the view pager: scrolling moves the
 * indicator, and a settled page checks its tab.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final FolderEditView editView;

    TabPageChangeListener(FolderEditView editView)
    {
        this.editView = editView;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    /**
     * For example, halfway from page 0 to page 1 with a 480 px indicator gives i = 240, and
     * scrolling the parent by -240 shifts the indicator 240 px to the right.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Slide the tab indicator along with the page
        int i = (int)((position + positionOffset) * this.editView.indicator.getWidth());
        ((View)this.editView.indicator.getParent()).scrollTo(-i, this.editView.indicator.getScrollY());
    }

    @Override
    public void onPageSelected(int position)
    {
        if (position == 0) {
            this.editView.firstTab.setChecked(true);
        } else if (position == 1) {
            this.editView.secondTab.setChecked(true);
        }
    }
}
