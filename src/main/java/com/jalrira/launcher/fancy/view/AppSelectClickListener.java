/*
 * Toggles an app's checked state when its cell in FolderEditView's grid is tapped, keeping
 * editView.selectedApps in step with the flags and redrawing the grid.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.AppInfo;

class AppSelectClickListener
        implements AdapterView.OnItemClickListener
{
    final FolderEditView editView;

    AppSelectClickListener(FolderEditView paramFolderEditView)
    {
        this.editView = paramFolderEditView;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        AppInfo localAppInfo = this.editView.appAdapter.getAppInfo(paramInt);
        // A tap on a checked app unchecks it and removes it from the selection. The size cap below
        // applies only when adding.
        if (localAppInfo.isChecked())
        {
            localAppInfo.setChecked(false);
            this.editView.selectedApps.remove(localAppInfo);
        }
        else
        {
            // A folder holds at most 16 apps
            if (this.editView.selectedApps.size() == 16) {
                new TimedPopupWindow(this.editView.context).showPopup(R.layout.centor_widget, this.editView.rootView, "一个文件夹只能放16个应用哦");
                return;
            }
            localAppInfo.setChecked(true);
            this.editView.selectedApps.add(localAppInfo);
        }
        // Redraws the grid so the check marks match the new flags.
        this.editView.appAdapter.notifyDataSetChanged();
    }
}
