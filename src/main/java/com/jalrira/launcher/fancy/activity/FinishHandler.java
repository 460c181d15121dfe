/*
 * Finishes the password-mode activity on receiving any message, whatever its what or payload, so
 * sending or delaying a message schedules the close.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

    final ChangePasswordModeActivity activity;

    FinishHandler(ChangePasswordModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finish();
    }

}
