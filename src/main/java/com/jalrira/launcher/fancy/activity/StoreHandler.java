/*
 * Handles theme task results on the store screen with the same codes as the preview screen.
 * Message 0 shows an apply-failure toast, 1 applies the package path in obj, and 3 removes the
 * deleted path in obj from the launcher. Applying here neither locks nor finishes screens.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalrira.launcher.fancy.view.LauncherUtils;

class StoreHandler extends Handler {

    final ThemeStoreActivity activity;

    StoreHandler(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, "主题应用失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                String themePackage = (String) msg.obj;
                LauncherUtils.getInstance(activity.context).applyTheme(themePackage);
                break;
            case 3:
                String deletedPath = (String) msg.obj;
                LauncherUtils.getInstance(activity.context).removeTheme(deletedPath, true);
                break;
        }
    }
}
