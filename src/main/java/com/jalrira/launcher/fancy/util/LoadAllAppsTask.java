/*
 * Finds the AppManager through whatever Context it was given and hands it to a LoadAppsTask, which
 * runs on this task's own thread rather than being queued.
 */
package com.jalrira.launcher.fancy.util;

import android.content.Context;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * Reloads the installed apps into the application's AppManager.
 */
class LoadAllAppsTask implements Runnable {

	private final Context context;

	LoadAllAppsTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// Going through the application context lets an activity or service context work as well.
		new LoadAppsTask(((FancyLauncherApplication) context.getApplicationContext()).getAppManager()).run();
	}
}
