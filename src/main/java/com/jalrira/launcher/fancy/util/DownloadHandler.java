/*
 * Turns the download thread's messages into DownloadCallback calls on the handler's thread. what 1
 * reports an error, 2 progress with an Integer percent, and 3 completion with the file path.
 */
package com.jalrira.launcher.fancy.util;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final Downloader downloader;

    DownloadHandler(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A downloader made without a callback tells no one.
        if (downloader.callback == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // The error callback receives the download URL, not a description of the failure.
                downloader.callback.onError(downloader.url);
                break;
            case 2:
                downloader.callback.onProgress(downloader.url, (Integer) msg.obj);
                break;
            case 3:
                downloader.callback.onComplete(downloader.url, (String) msg.obj);
                break;
        }
    }
}
