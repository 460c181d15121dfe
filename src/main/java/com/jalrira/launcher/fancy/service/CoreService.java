package com.jalrira.launcher.fancy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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

	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
