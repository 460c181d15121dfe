/*
 * Receives PhotoItems from the local scan task on this handler's thread. Each what=1 message
 * appends its item to the store's shared list and refreshes the adapter, so thumbnails appear one
 * at a time. Null items and other codes are ignored.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.model.PhotoItem;

class WallpaperStoreHandler extends Handler {
    final WallpaperStoreActivity activity;

    WallpaperStoreHandler(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                PhotoItem pi = (PhotoItem) msg.obj;
                if (pi != null) {
                    activity.items.add(pi);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }
}
