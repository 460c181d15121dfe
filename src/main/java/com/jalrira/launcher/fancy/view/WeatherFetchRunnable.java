/*
 * Fetches the weather for the sticker's city, stores it on the owner and sends it to the owner's
 * handler as message code 1. Any exception is only printed and no message is sent.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.util.WeatherUtils;

class WeatherFetchRunnable implements Runnable {
	final WeatherStickerView owner;

	WeatherFetchRunnable(final WeatherStickerView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.weather = WeatherUtils.fetchWeather(owner.city);
			owner.message = owner.handler.obtainMessage(1, owner.weather);
			owner.handler.sendMessage(owner.message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
