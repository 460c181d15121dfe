/*
 * Closes the menu, then opens WidgetEditPopup over the battery sticker's parent, passing the
 * sticker's data and view and null for its last argument.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class BatteryStickerEditClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MenuPopup menu;

	BatteryStickerEditClickListener(BatteryStickerView widgetView, MenuPopup menu) {
		this.batterySticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		new WidgetEditPopup(batterySticker.context, (View) batterySticker.getParent(), batterySticker.sticker, batterySticker, null);
	}
}
