/*
 * Clears the battery sticker's action and component, refreshes the launcher and closes the dialog;
 * with no component, a tap opens the power usage screen again.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class BatteryStickerClearClickListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	private final MessageDialog dialog;

	BatteryStickerClearClickListener(BatteryStickerView widgetView,
			MessageDialog dialog) {
		this.batterySticker = widgetView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		batterySticker.sticker.action = null;
		batterySticker.sticker.component = null;
		LauncherUtils.getInstance(batterySticker.context).refresh();
		dialog.dismiss();
	}
}
