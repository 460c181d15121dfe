/*
 * Handler that calls refresh(0) on the launcher's refreshView for every message, whatever its what
 * code.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

class LauncherRefreshHandler extends Handler {

	final LauncherUtils launcher;

	LauncherRefreshHandler(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		launcher.refreshView.refresh(0);
		}
}
