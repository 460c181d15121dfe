/*
 * Opens the wallpaper store from the menu: closes the menu popup, broadcasts the unlock action,
 * then starts WallpaperStoreActivity.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.activity.WallpaperStoreActivity;
import com.jalrira.launcher.fancy.base.BasePopup;

class OpenWallpaperStoreListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final BasePopup dialog;
	
	OpenWallpaperStoreListener(MenuViewCallback parent, BasePopup dialog){
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.close();
		Intent intent = new Intent(parent.launcher.context,
				WallpaperStoreActivity.class);
		// Starting an activity from a context that is not an Activity needs NEW_TASK, and the
		// launcher's stored context is used here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The lock view, above every window, steps aside for the store; ACTION_LAUNCHER_LOCK_NOW
		// brings it back.
		parent.launcher.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		parent.launcher.context.startActivity(intent);
	}
}
