/*
 * Handles the messages that UploadTask posts: 0 after a successful upload and 1 after a failed
 * one. On 0 the panel is hidden unless utils.ready is set. On 1 the diy3 guide image is shown
 * once, and the tip is marked as shown first.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class MainHandler extends Handler {

	final LauncherUtils utils;

	MainHandler(LauncherUtils utils) {
		this.utils = utils;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (!utils.ready) {
				utils.hidePanel();
			}
			break;
		case 1:
			if (!FancyLauncherApplication.getInstance().getModelStore().hasShownTip("diy3")) {
				FancyLauncherApplication.getInstance().getModelStore().markTipShown("diy3");
				new ThemeItemView(utils.context, R.drawable.guide_view_06);
			}
			break;
		default:
			break;
		}
	}

}
