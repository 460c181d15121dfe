/*
 * Confirms a wallpaper deletion by removing the file at the paper path and closing the dialog. It
 * also sets the activity's deleted flag, which the back handler later reports to the caller.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.view.MessageDialog;

class PaperDeleteClickListener implements View.OnClickListener {

    final PaperEditActivity activity;
    private final MessageDialog dialog;

    PaperDeleteClickListener(PaperEditActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FileUtils.deleteFile(activity.paperPath);
        activity.deleted = true;
        dialog.dismiss();
    }
}
