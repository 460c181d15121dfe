/*
 * Handles the results of theme tasks on the preview screen, with the codes that ApplyThemeTask (0,
 * 1) and DeleteClickListener (3) send. Message 0 restores and enables the apply label and shows a
 * failure toast. Message 1 applies the theme package named in obj, broadcasts a launcher lock and
 * finishes all screens. Message 3 removes the deleted path in obj from the launcher.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.view.LauncherUtils;

class PreviewHandler extends Handler {

    final ThemePreviewActivity activity;

    PreviewHandler(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.downloadText.setText(R.string.apply_this_theme);
                activity.downloadText.setEnabled(true);
                Toast.makeText(activity.context, "主题应用失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                String themePackage = (String) msg.obj;
                // obj must be the String path sent with the message; other types fail the cast.
                LauncherUtils.getInstance(activity.context).applyTheme(themePackage);
                activity.context.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
                activity.finishAll();
                break;
            case 3:
                String deletedPath = (String) msg.obj;
                LauncherUtils.getInstance(activity.context).removeTheme(deletedPath, true);
                break;
        }
    }
}
