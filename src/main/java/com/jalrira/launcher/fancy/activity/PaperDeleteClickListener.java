package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.view.ConfirmDialog;

class PaperDeleteClickListener implements View.OnClickListener {

    final PaperEditActivity activity;
    private final ConfirmDialog dialog;

    PaperDeleteClickListener(PaperEditActivity activity, ConfirmDialog dialog) {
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
