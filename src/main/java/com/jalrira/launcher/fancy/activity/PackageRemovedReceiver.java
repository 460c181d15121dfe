package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * Hears packages go (PACKAGE_REMOVED) while UninstallAppActivity runs. When the app being
 * uninstalled has gone, the app list is read again, so its stickers no longer start it.
 */
class PackageRemovedReceiver extends BroadcastReceiver {

	final UninstallAppActivity activity;

	PackageRemovedReceiver(UninstallAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String removed = intent.getData().getSchemeSpecificPart();
		if (removed.equals(activity.packageName)) {
			FancyLauncherApplication.getInstance().getAppManager().loadApps();
		}
	}
}
