/*
 * As a Runnable, copies the theme at the activity's themePath into local storage, then reports to
 * the activity's taskHandler: message 1 carries the local path of the copy as obj, and message 0,
 * with no payload, reports an IOException.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Message;

import com.jalrira.launcher.fancy.util.FileUtils;

import java.io.IOException;

class ApplyThemeTask implements Runnable {

    final ThemePreviewActivity activity;

    ApplyThemeTask(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String themePackage;
        try {
            FileUtils.copyTheme(activity.context, activity.themePath, true);
            themePackage = FileUtils.getLocalPath(activity.context, activity.themePath);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = themePackage;
            activity.taskHandler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            activity.taskHandler.sendEmptyMessage(0);
        }
    }
}
