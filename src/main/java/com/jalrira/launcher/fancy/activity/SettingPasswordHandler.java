/*
 * Handler for the password settings activity: message 0 finishes it, 1 refreshes its views, 2
 * resets the password view's status to 0, and other messages are ignored.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class SettingPasswordHandler extends Handler
{
	final SettingPasswordActivity activity;
	
	SettingPasswordHandler(SettingPasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int flag = msg.what;
		if (flag == 0)
		{
			activity.finish();
		} else if (flag == 1)
		{
			activity.updateViews();
		} else if (flag == 2)
		{
			activity.passwordView.setStatus(0);
		}

	}
}
