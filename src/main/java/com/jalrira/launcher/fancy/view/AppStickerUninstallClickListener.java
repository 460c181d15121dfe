package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.activity.UninstallAppActivity;
import com.jalrira.launcher.fancy.popup.MenuPopup;

/**
 * The app sticker's "uninstall" menu item: UninstallAppActivity asks the system to uninstall the
 * sticker's app over the page's wallpaper. The lock view steps aside for it, as for an app
 * (FakeActivity); the screen's ACTION_LAUNCHER_LOCK_NOW brings it back.
 */
class AppStickerUninstallClickListener implements View.OnClickListener {

	final AppStickerView sticker;
	private final MenuPopup menu;

	AppStickerUninstallClickListener(AppStickerView sticker, MenuPopup menu) {
		this.sticker = sticker;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		Intent intent = new Intent(sticker.context, UninstallAppActivity.class);
		intent.putExtra("packageName", sticker.sticker.component.getPackageName());
		intent.putExtra("wallpaper", LauncherUtils.getInstance(sticker.context).getWallpaperKey());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sticker.context.startActivity(intent);
		sticker.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
	}
}
