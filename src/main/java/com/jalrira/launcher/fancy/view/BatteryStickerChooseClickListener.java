/*
 * Opens the app picker over the battery sticker's parent with a BatteryChooseCallback, which later
 * writes the picked app into this sticker, then closes the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class BatteryStickerChooseClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MenuPopup menu;

	BatteryStickerChooseClickListener(BatteryStickerView widgetView, MenuPopup menu) {
		this.batterySticker = widgetView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		BatteryChooseCallback callback = new BatteryChooseCallback(this);
		new AppPickView(batterySticker.context, (View) batterySticker.getParent(), null).setCallback(callback);
		menu.dismiss();
	}
}
