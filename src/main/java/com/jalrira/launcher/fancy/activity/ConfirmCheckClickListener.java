package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.view.MessageDialog;

/**
 * The reset checkbox is ticked only when the user confirms in this dialog, which then closes.
 */
class ConfirmCheckClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    private final MessageDialog dialog;

    ConfirmCheckClickListener(SettingsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.resetCheck.setChecked(true);
        dialog.dismiss();
    }
}
