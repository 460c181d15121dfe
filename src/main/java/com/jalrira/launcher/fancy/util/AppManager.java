/*
 * Gathers app helpers: an instance holds the loaded app maps and starts background loader tasks.
 * Static methods launch, inspect, install or uninstall packages through intents and the package
 * manager. Each async call starts a new thread running its task. getAppMap instead runs the loader
 * on the calling thread once close() has dropped the cache.
 */
package com.jalrira.launcher.fancy.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.jalrira.launcher.fancy.activity.FakeActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppManager {
	// The loaded launcher apps, by flattened component name, in display order
	LinkedHashMap cache = new LinkedHashMap();
	// The same apps by ComponentName
	HashMap appInfoMap = new HashMap();
	Context context;
	public AppManager(Context context) {
		this.context = context;
	}

	public static void loadAllApps(Context context) {
		new Thread(new LoadAllAppsTask(context)).start();
	}
	/**
	 * Returns the live map, not a copy; after close() it reruns LoadAppsTask synchronously and
	 * returns whatever cache holds then.
	 */
	public LinkedHashMap getAppMap(){
		if (cache==null){
			// Read here and now, as the caller uses the map at once.
			new LoadAppsTask(this).run();
		}
		return cache;
	}

	public HashMap getAppInfoMap() {
		return appInfoMap;
	}

	/**
	 * Copies the current values into a new list in the map's insertion order, so changes to the
	 * list do not touch the cache.
	 */
	public ArrayList getAppList() {
		return new ArrayList(getAppMap().values());
	}
	/**
	 * The context argument is unused; the task gets only this manager and the class name.
	 */
	public void loadIconsAsync(Context context, String cls) {
		new Thread(new LoadIconsTask(this, cls)).start();
	}

	public void loadApps() {
		new Thread(new LoadAppsTask(this)).start();
	}
	public void loadInfoAsync(Context context, String packageName) {
		new Thread(new LoadInfoTask(this, context, packageName)).start();

	}
	/**
	 * The broadcast goes out on every call, whether or not a new FakeActivity was just started.
	 */
	public static void startFakeActivity(Context context, ComponentName component) {
		Intent intent = new Intent("ACTION_BROADCAST_FAKE");
		intent.putExtra("FAKE_START_ACTIVITY_PACKAGE_NAME", component.getPackageName());
		intent.putExtra("FAKE_START_ACTIVITY_COMPONENT_NAME", component.getClassName());
		intent.putExtra("FAKE_WALLPAPER_KEY", LauncherUtils.getInstance(context).getWallpaperKey());

		if (!FakeActivity.isRunning) {
			Intent fakeActivityIntent = new Intent(context, FakeActivity.class);
			fakeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A new FakeActivity has not registered for the broadcast yet; it reads the same
			// extras from its intent.
			fakeActivityIntent.putExtras(intent);
			context.startActivity(fakeActivityIntent);
		}

		context.sendBroadcast(intent);
	}

	/**
	 * Looks in the application's shared AppManager rather than any given instance, and ignores the
	 * context argument.
	 */
	public static boolean isComponentCached(Context context, ComponentName component) {
		return FancyLauncherApplication.getInstance().getAppManager().appInfoMap
				.get(component) != null;
	}

	public static void launchApp(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		Intent launchApp = pm.getLaunchIntentForPackage(packageName);
		// Packages without a launcher entry yield no intent and are skipped silently.
		if (launchApp != null) {
			launchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchApp);
		}
	}

	public static Intent getLaunchIntent(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		return pm.getLaunchIntentForPackage(packageName);
	}

	/**
	 * Tries three intents in turn. First the Settings app's InstalledAppDetails class by name,
	 * then the standard application details screen for the package URI. If both fail to start, it
	 * opens the uninstall dialog.
	 */
	public static void openAppSettings(Context context, String packageName) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			i.putExtra("com.android.settings.ApplicationPkgName", packageName);
			i.putExtra("pkg", packageName);
			context.startActivity(i);
		} catch (Exception e) {
			try {
				Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
						"package", packageName, null));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} catch (Exception e2) {
				uninstallApp(context, packageName);
			}
		}
	}

	public static void uninstallApp(Context context, String packageName) {
		Uri uri = Uri.parse("package:" + packageName);
		Intent i = new Intent(Intent.ACTION_DELETE, uri);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	public static void installApk(Context context, String downloadedFile) {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		File apkfile = new File(downloadedFile);
		// Missing files and relative paths return without starting anything.
		if (!apkfile.exists() || !apkfile.isAbsolute()) {
			return;
		}
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	/**
	 * Flag 0 asks only for basic package info. An unknown package throws NameNotFoundException,
	 * which is logged and reported as false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			PackageInfo pkgInfo =
					context.getPackageManager().getPackageInfo(packageName, 0);
			return pkgInfo != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
/**
 * Drops the cache so the next getAppMap reloads it, leaves appInfoMap as it is, and then requests
 * garbage collection.
 */
public void close(){
	if(cache!=null){
		cache.clear();
		cache=null;
	}
	System.gc();
}
}
