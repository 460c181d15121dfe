/*
 * Handles the apply menu item: it turns selection off, focuses the sticker when it is not
 * editable, then closes the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class AppStickerApplyClickListener implements View.OnClickListener {

	final AppStickerView sticker;

	private final MenuPopup menu;

	AppStickerApplyClickListener(AppStickerView widgetView, MenuPopup menu) {
		this.sticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// onChanged(false) runs before focusing, so selection is off when focus arrives.
		if (sticker.selectListener != null) {
			sticker.selectListener.onChanged(false);
		}
		if (!sticker.editable) {
			sticker.eventListener.onStickerFocused(sticker);
		}
		menu.dismiss();
	}
}
