package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab indicator and the checked tab in step with the pager.
 */
class TabPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final FolderEditView editView;

    TabPageChangeListener(FolderEditView paramFolderEditView)
    {
        this.editView = paramFolderEditView;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt)
    {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
        // Slide the tab indicator along with the page
        int i = (int)((paramInt1 + paramFloat) * this.editView.indicator.getWidth());
        ((View)this.editView.indicator.getParent()).scrollTo(-i, this.editView.indicator.getScrollY());
    }

    @Override
    public void onPageSelected(int paramInt)
    {
        // Page indices other than 0 and 1 leave both tabs unchanged.
        if (paramInt == 0) {
            this.editView.firstTab.setChecked(true);
        } else if (paramInt == 1) {
            this.editView.secondTab.setChecked(true);
        }
    }
}
