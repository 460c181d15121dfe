package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.util.AppManager;

class AppPickerItemListener implements AdapterView.OnItemClickListener {

    final AppPickerPopup owner;

    AppPickerItemListener(AppPickerPopup appPickerPopup) {
        this.owner = appPickerPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // The picker closes before the launch, so it is gone even when the launch fails.
        this.owner.popupWindow.dismiss();
        AppInfo item = (AppInfo) parent.getItemAtPosition(position);
        try {
            // Started from the lock view as every app is (FakeActivity): the lock view goes, and
            // comes back when the user returns.
            AppManager.startFakeActivity(this.owner.context, item.getComponent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
