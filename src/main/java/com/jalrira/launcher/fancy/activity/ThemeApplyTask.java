/*
 * Background job run when a theme is checked. It copies the theme's files with the apply flag set,
 * then sends the store's loadHandler a what=1 message carrying the local path. If the copy throws
 * IOException, the stack trace is printed and no message is sent.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Message;

import com.jalrira.launcher.fancy.util.FileUtils;

import java.io.IOException;

class ThemeApplyTask implements Runnable {
    private final String themePath;
    private final String localPath;
    final ThemeCheckListener listener;

    ThemeApplyTask(ThemeCheckListener listener, String themePath,
                   String localPath) {
        this.listener = listener;
        this.themePath = themePath;
        this.localPath = localPath;
    }

    @Override
    public void run() {
        try {
            FileUtils.copyTheme(listener.adapter.context, themePath, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = localPath;
            listener.adapter.activity.loadHandler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
