/*
 * Closes the replace dialog, then opens the app picker over the battery sticker's parent;
 * BatteryReplaceCallback applies the pick to this sticker.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class BatteryStickerReplaceClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MessageDialog dialog;

	BatteryStickerReplaceClickListener(BatteryStickerView widgetView, MessageDialog dialog) {
		this.batterySticker = widgetView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BatteryReplaceCallback callback = new BatteryReplaceCallback(this);
		new AppPickView(batterySticker.context, (View) batterySticker.getParent(), null).setCallback(callback);

	}

}
