package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.model.AppInfo;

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
            // A package with no launch intent yields null. The exception that follows is caught
            // and only printed.
            Intent intent = this.owner.context.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when the context is not an Activity.
            intent.setFlags(268435456);
            this.owner.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
