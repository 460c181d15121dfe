/*
 * Handles taps on FolderEditView's first tab: it checks that tab and moves the view pager to page
 * 0, the app grid.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class FirstTabClickListener
        implements View.OnClickListener
{
    final FolderEditView editView;

    FirstTabClickListener(FolderEditView paramFolderEditView)
    {
        this.editView = paramFolderEditView;
    }

    @Override
    public void onClick(View paramView)
    {
        this.editView.firstTab.setChecked(true);
        this.editView.viewPager.setCurrentItem(0);
    }
}
