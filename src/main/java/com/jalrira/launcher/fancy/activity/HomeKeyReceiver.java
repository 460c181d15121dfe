/*
 * Listens for the system broadcast that closes system dialogs and acts on its reason extra. A home
 * press clears the static FakeActivity.isRunning flag and finishes the activity. A recent-apps
 * press is only logged.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.util.Logger;

class HomeKeyReceiver extends BroadcastReceiver {
    String reasonKey = "reason";
    String homeKey = "homekey";
    String recentAppsKey = "recentapps";
    final FakeActivity activity;

    HomeKeyReceiver(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals returns false for a missing (null) reason extra, so neither branch
            // runs.
            if (TextUtils.equals(reason, homeKey)) {
                Logger.log("home:", homeKey);
                // The static flag is cleared before finish, so it stops reporting the activity as
                // running.
                FakeActivity.isRunning = false;
                activity.finish();
            } else if (TextUtils.equals(reason, recentAppsKey)) {
                Logger.log("home:", recentAppsKey);
            }
        }
    }

}
