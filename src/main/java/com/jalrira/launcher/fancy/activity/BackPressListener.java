/*
 * On back, acts only once the theme has been deleted. If the preview was opened from the store,
 * result code 10003 with the deleted path under "delete_path" goes back to the caller before the
 * activity finishes; otherwise back does nothing here.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;

import com.jalrira.launcher.fancy.base.BackListener;

class BackPressListener implements BackListener {

    final ThemePreviewActivity activity;

    BackPressListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.deleted) {
            if (activity.fromStore) {
                Intent intent = new Intent(activity.context, ThemeStoreActivity.class);
                intent.putExtra("delete_path", activity.themePath);
                activity.setResult(10003, intent);
            }
            activity.finish();
        }
    }

}
