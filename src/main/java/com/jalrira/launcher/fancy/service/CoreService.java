package com.jalrira.launcher.fancy.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jalrira.launcher.fancy.view.LauncherUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's background service, started with the launcher; it hosts the lock screen and keeps
 * track of the downloads in progress.
 */
public class CoreService extends Service {
	public static boolean isRunning = false;
	/** URLs being downloaded, so a second tap doesn't start the same download again. */
	public static List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());
	private BroadcastReceiver lockReceiver = new LockScreenReceiver();

	/**
	 * Listens for the lock screen's broadcasts (LockScreenReceiver) and reads the pages into the
	 * lock view.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_LAUNCHER_LOCK_NOW");
		filter.addAction("ACTION_LAUNCHER_UNLOCK_NOW");
		filter.addAction("ACTION_LAUNCHER_SHOW_SWITCH");
		registerReceiver(lockReceiver, filter);
		LauncherUtils.getInstance(this).loadPages();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(lockReceiver);
		isRunning = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
