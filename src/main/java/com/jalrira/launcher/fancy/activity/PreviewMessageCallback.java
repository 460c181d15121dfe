/*
 * Dispatches the preview screen's UI messages: 22 calls onPreviewImageLoaded and 23 starts the
 * download. Other codes, such as 21, do nothing here, and returning false lets the handler
 * continue.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class PreviewMessageCallback implements Handler.Callback {

    final ThemePreviewActivity activity;

    PreviewMessageCallback(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 22:
                activity.onPreviewImageLoaded();
                break;
            case 23:
                activity.startDownload();
                break;
        }
        return false;
    }
}
