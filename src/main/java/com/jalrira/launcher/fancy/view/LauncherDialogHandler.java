/*
 * Handler that turns message codes into dialogs: what 0 shows a PlainDialog, what 1 shows a
 * ConfirmDialog whose action uploads the pending theme, and other codes do nothing.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

class LauncherDialogHandler extends Handler {

	final LauncherUtils launcher;

	LauncherDialogHandler(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			new PlainDialog(launcher.context).show();
			break;
		case 1:
			ConfirmDialog dialog = new ConfirmDialog(launcher.context);
			dialog.setActionListener(new LauncherDialogCallback(this));
			dialog.show();
			break;
		}
	}
}
