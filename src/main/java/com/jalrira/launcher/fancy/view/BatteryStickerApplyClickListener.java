/*
 * Handles the apply menu item for a battery sticker by turning selection off, focusing the sticker
 * when it is not editable, and closing the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class BatteryStickerApplyClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MenuPopup menu;

	BatteryStickerApplyClickListener(BatteryStickerView widgetView, MenuPopup menu) {
		this.batterySticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// Selection is switched off before focus moves.
		if (batterySticker.selectListener != null) {
			batterySticker.selectListener.onChanged(false);
		}
		if (!batterySticker.editable) {
			batterySticker.eventListener.onStickerFocused(batterySticker);
		}
		menu.dismiss();
	}
}
