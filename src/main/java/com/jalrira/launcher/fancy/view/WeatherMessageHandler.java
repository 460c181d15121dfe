/*
 * Handles the weather sticker's two message kinds on its handler. Code 1 is sent after a fetch: it
 * turns the stored weather into text fields and an icon, formats them with the text style chosen
 * by styleIndex, then resizes and redraws the sticker. MSG_TICK refreshes the time text and
 * redraws only style 6, the one style that takes the time text. While clockRunning is set, the
 * tick reschedules itself every second.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalrira.launcher.fancy.util.TimeUtils;
import com.jalrira.launcher.fancy.util.WeatherUtils;

class WeatherMessageHandler implements Handler.Callback {
	final WeatherStickerView owner;
    WeatherMessageHandler(final WeatherStickerView owner) {
        this.owner = owner;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With no weather stored, a code 1 message changes nothing.
			if (owner.weather != null) {
				owner.weatherText = WeatherUtils.getWeatherText(owner.weather.getCode());
				// For example, weather text "Sunny" with low 12 and high 20 gives "Sunny 12°~20°";
				// styles 2, 5 and 6 replace this with their own format.
				owner.temperatureRange = owner.weatherText + " " + owner.weather.getLow() + "°~" + owner.weather.getHigh() + "°";
				owner.city = owner.weather.getCity();
				owner.temperature = owner.weather.getTemperature() + "°";
				owner.weatherIcon = WeatherUtils.getWeatherIcon(owner.weather.getCode());

				switch (owner.styleIndex) {
				case 0:
					owner.textStyle0(owner.temperature, owner.city, owner.temperatureRange, owner.weatherIcon);
					break;
				case 1:
					owner.textStyle1(owner.temperature, owner.city);
					break;
				case 2:
					// Style 2 uses arrow markers, so low 12 and high 20 become "▼12°  ▲20°".
					owner.temperatureRange = "▼" + owner.weather.getLow() + "°  ▲" + owner.weather.getHigh() + "°";
					owner.textStyle2(owner.temperature, owner.city, owner.temperatureRange);
					break;
				case 3:
					owner.textStyle3(owner.temperature, owner.weatherIcon);
					break;
				case 4:
					owner.textStyle4(owner.temperature, owner.city, owner.weatherIcon);
					break;
				case 5:
					// Styles 5 and 6 drop the degree signs: "12~20".
					owner.temperatureRange = owner.weather.getLow() + "~" + owner.weather.getHigh();
					owner.textStyle5(owner.temperatureRange, owner.weatherIcon);
					break;
				case 6:
					owner.temperatureRange = owner.weather.getLow() + "~" + owner.weather.getHigh();
					owner.textStyle6(owner.temperature, owner.city, owner.temperatureRange, owner.weatherText, owner.weatherIcon, owner.timeText);
					break;
				default:
					break;
				}
				// Size is recomputed before the redraw because the new text can change the
				// sticker's dimensions.
				owner.updateSize();
				owner.redraw();
			}

			break;
		case WeatherStickerView.MSG_TICK:
			// Removing pending ticks first keeps a single tick chain, even when several ticks were
			// queued.
			owner.handler.removeMessages(WeatherStickerView.MSG_TICK);
			owner.timeText = TimeUtils.getTimeText();
			switch (owner.styleIndex) {
			case 6:
				owner.textStyle6(owner.temperature, owner.city, owner.temperatureRange, owner.weatherText, owner.weatherIcon, owner.timeText);
				owner.redraw();
				break;
			default:
				break;
			}
			Log.i("debug", "***************************************");
			// Clearing clockRunning stops the chain after the current tick.
			if (owner.clockRunning) {
				owner.handler.sendEmptyMessageDelayed(WeatherStickerView.MSG_TICK, 1000);
			}

			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback too.
		return false;
	}
}
