/*
 * Closes the menu, then opens AppEditPopup over the sticker's parent with the sticker's data and
 * view so its settings can be edited.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class AppStickerEditClickListener implements View.OnClickListener {
	
	final AppStickerView sticker;

	private final MenuPopup menu;

	AppStickerEditClickListener(AppStickerView widgetView, MenuPopup menu) {
		this.sticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		new AppEditPopup(sticker.context, (View) sticker.getParent(), sticker.sticker, sticker);
	}
}
