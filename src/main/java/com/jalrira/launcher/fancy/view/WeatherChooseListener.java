/*
 * Dialog action that closes the dialog first and then opens an app picker over the weather
 * sticker's parent view. WeatherChooseResultListener handles the app the user picks.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;

class WeatherChooseListener implements View.OnClickListener {
	final WeatherStickerView owner;
    private final MessageDialog menu;
    WeatherChooseListener(final WeatherStickerView owner, final MessageDialog menu) {
        this.owner = owner;
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		menu.dismiss();
		AppPickCallback callback = new WeatherChooseResultListener(this);
		AppPickView popup = new AppPickView(owner.context, (View) owner.getParent(), null);
		popup.setCallback(callback);
	}
}
