package com.jalrira.launcher.fancy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrira.launcher.fancy.view.LauncherUtils;

/**
 * The lock screen's broadcasts, heard while CoreService runs: lock now puts the lock view on
 * screen, unlock now takes it off, show switch puts up the switch.
 */
class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LauncherUtils launcher = LauncherUtils.getInstance(context);
		if ("ACTION_LAUNCHER_LOCK_NOW".equals(intent.getAction())) {
			launcher.lock();
		} else if ("ACTION_LAUNCHER_UNLOCK_NOW".equals(intent.getAction())) {
			launcher.unlock();
		} else if ("ACTION_LAUNCHER_SHOW_SWITCH".equals(intent.getAction())) {
			launcher.showSwitch();
		}
	}
}
