/*
 * Opens the theme store from the menu: closes the menu popup, then starts ThemeStoreActivity with
 * HIDE_NEW_BUTTON set to true.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;
import com.jalrira.launcher.fancy.base.BasePopup;

class OpenThemeStoreListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final BasePopup dialog;
	
	OpenThemeStoreListener(MenuViewCallback parent, BasePopup dialog){
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.close();
		Intent intent = new Intent(parent.launcher.context, ThemeStoreActivity.class);
		intent.putExtra("HIDE_NEW_BUTTON", true);
		// NEW_TASK is needed because the activity is started from the launcher's stored context,
		// which need not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The lock view, above every window, steps aside for the store; ACTION_LAUNCHER_LOCK_NOW
		// brings it back.
		parent.launcher.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		parent.launcher.context.startActivity(intent);
	}
}
