/*
 * Long-press handler for a weather sticker. When the lock-home-screen preference is on it shows a
 * locked tip; otherwise it clears any focused sticker and opens this sticker's menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class WeatherLongClickListener implements View.OnLongClickListener {
	final WeatherStickerView owner;
    WeatherLongClickListener(final WeatherStickerView owner) {
        this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
			LauncherUtils.getInstance(owner.context).showLockedTip(WeatherStickerView.class.getSimpleName());
		} else {
			if (owner.eventListener != null) {
				owner.eventListener.onStickerFocused(null);
			}
			owner.showMenu();
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
