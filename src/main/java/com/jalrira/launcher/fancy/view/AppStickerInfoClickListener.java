package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.util.AppManager;

/**
 * The app sticker's "software detail" menu item: the system's page of the sticker's app.
 */
class AppStickerInfoClickListener implements View.OnClickListener {

	final AppStickerView sticker;
	private final MenuPopup menu;

	AppStickerInfoClickListener(AppStickerView sticker, MenuPopup menu) {
		this.sticker = sticker;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		AppManager.openAppSettings(sticker.context, sticker.sticker.component.getPackageName());
		menu.dismiss();
	}
}
