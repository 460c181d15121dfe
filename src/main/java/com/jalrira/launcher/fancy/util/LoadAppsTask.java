package com.jalrira.launcher.fancy.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.jalrira.launcher.fancy.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads every launcher activity through the PackageManager and replaces the manager's app maps
 * with them, sorted by name (names starting with '#' last).
 */
class LoadAppsTask implements Runnable {

	final AppManager manager;

	LoadAppsTask(AppManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		PackageManager pm = manager.context.getPackageManager();
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (ResolveInfo info : queryLauncherActivities(pm, null)) {
			apps.add(toAppInfo(pm, info));
		}
		Collections.sort(apps);
		LinkedHashMap cache = new LinkedHashMap();
		HashMap appInfoMap = new HashMap();
		for (AppInfo app : apps) {
			cache.put(app.getComponent().flattenToString(), app);
			appInfoMap.put(app.getComponent(), app);
		}
		// Swapped in whole, so readers never see a half-filled map.
		manager.cache = cache;
		manager.appInfoMap = appInfoMap;
	}

	/** The MAIN/LAUNCHER activities, of one package or (null) of all. */
	static List<ResolveInfo> queryLauncherActivities(PackageManager pm, String packageName) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);
		return pm.queryIntentActivities(intent, 0);
	}

	static AppInfo toAppInfo(PackageManager pm, ResolveInfo info) {
		AppInfo app = new AppInfo();
		app.setPackageName(info.activityInfo.packageName);
		app.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		app.setTitle(info.loadLabel(pm).toString());
		app.setIcon(info.loadIcon(pm));
		app.setInstalled(true);
		return app;
	}
}
