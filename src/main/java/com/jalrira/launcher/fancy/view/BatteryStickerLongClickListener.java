/*
 * Long press on a battery sticker shows the locked tip when the check_lock_homescreen preference
 * is true (false when unset); otherwise it clears sticker focus and opens the sticker's menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class BatteryStickerLongClickListener implements View.OnLongClickListener {

	final BatteryStickerView batterySticker;

	BatteryStickerLongClickListener(BatteryStickerView widgetView) {
		this.batterySticker = widgetView;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean isCheckLock = FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false);
		if (isCheckLock) {
			LauncherUtils.getInstance(batterySticker.context).showLockedTip(BatteryStickerView.class.getSimpleName());
		} else {
			if (batterySticker.eventListener != null) {
				batterySticker.eventListener.onStickerFocused(null);
			}
			batterySticker.showMenu();
		}
		// Always true, so the press is consumed and no click follows.
		return true;
	}
}
