/*
 * Pager adapter that serves FolderEditView.pages, adding a page's view to the container when it is
 * created and removing it when it is destroyed.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TabPagerAdapter
        extends PagerAdapter
{
    final FolderEditView editView;

    TabPagerAdapter(FolderEditView editView)
    {
        this.editView = editView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes by position from the same list that instantiateItem added from.
        container.removeView((View)this.editView.pages.get(position));
    }

    @Override
    public int getCount()
    {
        return this.editView.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView((View)this.editView.pages.get(position));
        return this.editView.pages.get(position);
    }

    /**
     * Each page's key object is its view, so an identity comparison matches them.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
