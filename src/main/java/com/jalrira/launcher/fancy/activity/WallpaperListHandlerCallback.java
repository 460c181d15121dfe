/*
 * Dispatches the wallpaper list activity's handler messages. Code 100 starts the JSON request, 102
 * refreshes the grid and clears the loading flag, and 101 shows the error view.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WallpaperListHandlerCallback implements Handler.Callback {
    final WallpaperListActivity activity;

    WallpaperListHandlerCallback(WallpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // Queued messages with the same code are removed first, so several pending 100s trigger
        // only one request.
        activity.handler.removeMessages(msg.what);
        switch (what) {
            case 100: {
                Log.i("debug", "MSG_REQUEST_URL_JSON");
                activity.requestUrlJson();
                break;
            }
            case 102: {
                activity.adapter.notifyDataSetChanged();
                activity.loading = false;
                break;
            }
            case 101: {
                activity.showError();
            }
            default:
                break;
        }
        return false;
    }
}
