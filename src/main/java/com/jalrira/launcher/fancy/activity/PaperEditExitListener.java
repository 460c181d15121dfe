/*
 * On back, if the wallpaper was deleted, returns result code 10004 with its path in the
 * delete_path extra and finishes the activity. When nothing was deleted, this handler does nothing
 * and the activity stays open.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;

import com.jalrira.launcher.fancy.base.BackListener;

class PaperEditExitListener implements BackListener {

    final PaperEditActivity activity;

    PaperEditExitListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.deleted) {
            Intent i = new Intent(activity.context, WallpaperStoreActivity.class);
            i.putExtra("delete_path", activity.paperPath);
            activity.setResult(10004, i);
            activity.finish();
        }
    }
}
