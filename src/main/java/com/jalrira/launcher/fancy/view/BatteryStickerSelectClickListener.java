/*
 * Asks the battery sticker's stickerListener to remove the sticker, passing its data and view, and
 * closes the menu; without a listener the menu still closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class BatteryStickerSelectClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MenuPopup menu;

	BatteryStickerSelectClickListener(BatteryStickerView widgetView, MenuPopup menu) {
		this.batterySticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (batterySticker.stickerListener != null)
			batterySticker.stickerListener.removeSticker(batterySticker.sticker, batterySticker);
		menu.dismiss();
	}
}
