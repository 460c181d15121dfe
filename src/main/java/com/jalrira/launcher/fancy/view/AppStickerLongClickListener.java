/*
 * Long press on an app sticker either shows a locked tip when the home screen lock preference is
 * on, or clears sticker focus and opens the sticker's menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class AppStickerLongClickListener implements View.OnLongClickListener {

	final AppStickerView sticker;

	AppStickerLongClickListener(AppStickerView widgetView) {
		this.sticker = widgetView;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean isCheckLock = FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false);
		if (isCheckLock) {
			LauncherUtils.getInstance(sticker.context).showLockedTip(AppStickerView.class.getSimpleName());
		} else {
			if (sticker.eventListener != null) {
				sticker.eventListener.onStickerFocused(null);
			}
			sticker.showMenu();
		}
		// Returning true consumes the long press so no click follows it.
		return true;
	}
}
