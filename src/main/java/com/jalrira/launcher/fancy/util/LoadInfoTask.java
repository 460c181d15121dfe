package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.jalrira.launcher.fancy.model.AppInfo;

/**
 * Adds the launcher activities of one package (newly installed or updated) to the manager's app
 * maps, replacing entries it had for them.
 */
class LoadInfoTask implements Runnable {

	final AppManager manager;
	private final Context context;
	private final String packageName;

	LoadInfoTask(AppManager manager, Context context, String packageName) {
		this.manager = manager;
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		PackageManager pm = context.getPackageManager();
		for (ResolveInfo info : LoadAppsTask.queryLauncherActivities(pm, packageName)) {
			AppInfo app = LoadAppsTask.toAppInfo(pm, info);
			manager.cache.put(app.getComponent().flattenToString(), app);
			manager.appInfoMap.put(app.getComponent(), app);
		}
	}
}
