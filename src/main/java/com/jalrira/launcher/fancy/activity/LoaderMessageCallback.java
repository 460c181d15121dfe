/*
 * Runs on the loader's handler. Message 0 tells the local list adapter that its data changed, and
 * returning false lets the handler's own handleMessage run too.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class LoaderMessageCallback implements Handler.Callback {

    final LocalThemeLoader loader;

    LoaderMessageCallback(LocalThemeLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            loader.activity.localAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
