/*
 * On ACTION_UPDATE_LOCAL_THEME, starts a new LocalThemeLoader to rescan the theme folder. The
 * loader is built on the receiver's thread, normally the main thread, so its handler posts the
 * results back there.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeStoreReceiver extends BroadcastReceiver {

    final ThemeStoreActivity activity;

    ThemeStoreReceiver(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("ACTION_UPDATE_LOCAL_THEME".equals(intent.getAction())) {
                /**
                 * 更新本地主题，重新从主题文件夹里面扫描
                 */
                new LocalThemeLoader(activity).start();
            }
        }
    }
}
