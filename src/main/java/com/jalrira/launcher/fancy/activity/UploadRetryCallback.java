/*
 * Confirm action of the upload-failed dialog: calls uploadTheme again with the title, author and
 * description that ThemePackTask stored on the activity when its last attempt failed.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.view.ActionListener;

class UploadRetryCallback implements ActionListener {

    final PreviewDialogHandler handler;

    UploadRetryCallback(PreviewDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.activity.uploadTheme(handler.activity.pendingTitle, handler.activity.pendingAuthor, handler.activity.pendingDescription);
    }
}
