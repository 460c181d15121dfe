/*
 * Handler for the settings activity that, on message 0, marks the setting tip as shown and creates
 * a ThemeItemView, but only the first time.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.view.ThemeItemView;

class SettingsMessageHandler extends Handler
{
	final SettingsActivity activity;
	
	SettingsMessageHandler(SettingsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			// Once the setting tip is marked shown, later 0 messages do nothing.
			if (FancyLauncherApplication.getInstance().getModelStore().hasShownTip("setting")) {
				break;
			}

			FancyLauncherApplication.getInstance().getModelStore().markTipShown("setting");
			new ThemeItemView(activity.context, R.drawable.models_icon_list_gallery_model_paper);
			break;
		}

	}
}
