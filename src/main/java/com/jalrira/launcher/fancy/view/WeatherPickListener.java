/*
 * Menu action that opens an app picker over the weather sticker's parent view and then closes the
 * menu. WeatherPickResultListener stores whichever app the user picks.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.popup.MenuPopup;

class WeatherPickListener implements View.OnClickListener {
	final WeatherStickerView owner;
    private final MenuPopup menu;
    WeatherPickListener(final WeatherStickerView owner, final MenuPopup menu) {
        this.owner = owner;
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		AppPickCallback callback = new WeatherPickResultListener(this);
		AppPickView popup = new AppPickView(owner.context, (View) owner.getParent(), null);
		popup.setCallback(callback);
		menu.dismiss();
	}
}
