/*
 * Shuts the whole app down from a settings dialog. After dismissing the dialog it marks the app as
 * exited in the model store, finishes settings and clears the tracked open screens. It then
 * broadcasts unlock and finish-all so other screens close (FakeActivityReceiver finishes on the
 * latter), stops the core service, and releases the network, bitmap cache, contacts, app manager
 * and launcher helpers.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.BitmapCacheManager;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.view.LauncherUtils;
import com.jalrira.launcher.fancy.view.MessageDialog;

class ExitAllClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    private final MessageDialog dialog;

    ExitAllClickListener(SettingsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FancyLauncherApplication.getInstance().getModelStore().setAppExited(true);
        activity.finish();
        FancyLauncherApplication.getInstance().getOpenScreens().clear();
        activity.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
        activity.context.sendBroadcast(new Intent("ACTION_FAKE_FINISHALL"));
        activity.context.stopService(new Intent(activity, CoreService.class));
        // Shared helpers are released last, after the screens and the service have been told to
        // stop.
        NetworkHelper.getInstance().release();
        BitmapCacheManager.getInstance().release();
        FancyLauncherApplication.getInstance().getContactsHelper().close();
        FancyLauncherApplication.getInstance().getAppManager().close();
        LauncherUtils.getInstance(activity.context).release();
    }
}
