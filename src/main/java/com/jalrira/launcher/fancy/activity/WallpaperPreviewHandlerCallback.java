/*
 * Routes the preview activity's uiHandler messages. MSG_SHOW_IMAGE toggles the panel, and
 * MSG_LOAD_FULL_IMAGE starts the full-size image load.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class WallpaperPreviewHandlerCallback implements Handler.Callback {
    final WallpaperPreviewActivity activity;

    WallpaperPreviewHandlerCallback(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // Pending messages with the same code are dropped first, so a burst of the same request
        // runs once.
        activity.uiHandler.removeMessages(what);
        switch (what) {
            case WallpaperPreviewActivity.MSG_SHOW_IMAGE: {
                activity.togglePanel();
                break;
            }
            case WallpaperPreviewActivity.MSG_LOAD_FULL_IMAGE: {
                activity.loadFullImage();
            }
            default:
                break;
        }
        return false;
    }
}
