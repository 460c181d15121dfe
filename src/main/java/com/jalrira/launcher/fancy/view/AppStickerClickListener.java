/*
 * Handles a menu item that asks the sticker's stickerListener to remove the sticker, passing both
 * its data and its view; with no listener set, only the menu closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class AppStickerClickListener implements View.OnClickListener {
	
	final AppStickerView sticker;
	
	private final MenuPopup popup;

	AppStickerClickListener(AppStickerView widgetView, MenuPopup popup) {
		this.sticker = widgetView;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (sticker.stickerListener != null) {
			sticker.stickerListener.removeSticker(sticker.sticker, sticker);
		}
		popup.dismiss();
	}
}
