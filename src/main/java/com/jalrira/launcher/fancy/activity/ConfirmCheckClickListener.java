package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.view.MessageDialog;

/**
 * Cancel in the exit dialog: the reset checkbox (ticked while the app runs) is ticked again, and
 * the dialog closes.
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
