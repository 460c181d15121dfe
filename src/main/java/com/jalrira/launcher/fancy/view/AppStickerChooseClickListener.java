/*
 * Opens the app picker over the sticker's parent view with an AppChooseCallback that writes the
 * picked app back into this sticker, and closes the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class AppStickerChooseClickListener implements View.OnClickListener {
	
	final AppStickerView sticker;

	private final MenuPopup menu;

	AppStickerChooseClickListener(AppStickerView widgetView, MenuPopup menu) {
		this.sticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		AppChooseCallback callback = new AppChooseCallback(this);
		new AppPickView(sticker.context, (View) sticker.getParent(), null).setCallback(callback);
		menu.dismiss();
	}
}
