package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the views in FolderEditView.pages directly. Each page object is its own view, so
 * isViewFromObject compares identity.
 */
class TabPagerAdapter
        extends PagerAdapter
{
    final FolderEditView editView;

    TabPagerAdapter(FolderEditView paramFolderEditView)
    {
        this.editView = paramFolderEditView;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
        // Only detaches the view; it stays in pages and instantiateItem can attach it again.
        paramViewGroup.removeView((View)this.editView.pages.get(paramInt));
    }

    @Override
    public int getCount()
    {
        return this.editView.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
        paramViewGroup.addView((View)this.editView.pages.get(paramInt));
        return this.editView.pages.get(paramInt);
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject)
    {
        return paramView == paramObject;
    }
}
