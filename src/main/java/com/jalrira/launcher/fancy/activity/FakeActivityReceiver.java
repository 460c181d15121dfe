/*
 * Routes broadcasts for a FakeActivity by action. ACTION_BROADCAST_FAKE passes the intent to the
 * activity. ACTION_FAKE_FINISH closes it, then asks the launcher to unlock and show its switch.
 * ACTION_FAKE_FINISHALL only closes it. A null intent or any other action is ignored.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FakeActivityReceiver extends BroadcastReceiver {

    final FakeActivity activity;

    FakeActivityReceiver(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("ACTION_BROADCAST_FAKE".equals(intent.getAction())) {
                activity.handleIntent(context, intent);
            } else if ("ACTION_FAKE_FINISH".equals(intent.getAction())) {
                activity.finish();
                activity.overridePendingTransition(-1, -1);
                context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
                context.sendBroadcast(new Intent("ACTION_LAUNCHER_SHOW_SWITCH"));
            } else if ("ACTION_FAKE_FINISHALL".equals(intent.getAction())) {
                activity.finish();
                activity.overridePendingTransition(-1, -1);
            }
        }
    }
}
