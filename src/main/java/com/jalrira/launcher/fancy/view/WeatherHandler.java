/*
 * Handler that passes its messages to the given callback and keeps a reference to its weather
 * sticker.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;

class WeatherHandler extends Handler {
    final WeatherStickerView owner;
	WeatherHandler(final WeatherStickerView owner, final Callback callback) {
		super(callback);
		this.owner = owner;
	}
}
