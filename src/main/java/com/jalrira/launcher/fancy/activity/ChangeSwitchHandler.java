/*
 * Handler for the change-switch screen that finishes its activity on any message, whatever the
 * message's what code or payload.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class ChangeSwitchHandler extends Handler
{
	final ChangeSwitchActivity activity;
	
	ChangeSwitchHandler(ChangeSwitchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.finish();

	}
}
