/*
 * Turns messages into dialogs on the preview screen, built with the activity's context. Any other
 * what value is ignored. The retry callback gets this handler and reaches the activity through its
 * activity field to read the pending upload inputs.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.view.ConfirmDialog;
import com.jalrira.launcher.fancy.view.PlainDialog;

/**
 * 0 shows a plain dialog. 1 shows a confirm dialog whose confirm action calls uploadTheme again
 * through UploadRetryCallback.
 */
class PreviewDialogHandler extends Handler {

    final ThemePreviewActivity activity;

    PreviewDialogHandler(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                PlainDialog plainDialog = new PlainDialog(activity.context);
                plainDialog.show();
                break;
            case 1:
                ConfirmDialog confirm = new ConfirmDialog(activity.context);
                confirm.setActionListener(new UploadRetryCallback(this));
                confirm.show();
                break;
        }
    }
}
