/*
 * Handles taps on FolderEditView's second tab: it checks that tab and asks the view pager for page
 * 1.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class SecondTabClickListener
        implements View.OnClickListener
{
    final FolderEditView editView;

    SecondTabClickListener(FolderEditView editView)
    {
        this.editView = editView;
    }

    @Override
    public void onClick(View view)
    {
        this.editView.secondTab.setChecked(true);
        this.editView.viewPager.setCurrentItem(1);
    }
}
