/*
 * Dispatches the wallpaper store's uiHandler messages. Code 100 requests the online wallpaper
 * list, 102 refreshes the category adapter, and 101 shows the load error. Queued messages with the
 * same code are removed first, so repeats collapse into one.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class WallpaperStoreHandlerCallback implements Handler.Callback {
    final WallpaperStoreActivity activity;

    WallpaperStoreHandlerCallback(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        activity.uiHandler.removeMessages(msg.what);
        switch (what) {
            case 100: {
                activity.requestWallpaperList();
                break;
            }
            case 102: {
                activity.categoryAdapter.notifyDataSetChanged();
                break;
            }
            case 101: {
                activity.showLoadError();
                break;
            }
            default:
                break;
        }
        return false;
    }
}
