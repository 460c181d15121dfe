package com.jalrira.launcher.fancy.util;

import android.content.pm.PackageManager;

import com.jalrira.launcher.fancy.model.AppInfo;

import java.util.ArrayList;

/**
 * Reloads the icon of the loaded app whose activity class is cls, e.g. after the app was updated.
 */
class LoadIconsTask implements Runnable {

	final AppManager manager;
	private final String cls;

	LoadIconsTask(AppManager manager, String cls) {
		this.manager = manager;
		this.cls = cls;
	}

	@Override
	public void run() {
		PackageManager pm = manager.context.getPackageManager();
		for (Object value : new ArrayList(manager.appInfoMap.values())) {
			AppInfo app = (AppInfo) value;
			if (app.getComponent().getClassName().equals(cls)) {
				try {
					app.setIcon(pm.getActivityIcon(app.getComponent()));
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
