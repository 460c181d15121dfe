package com.jalrira.launcher.fancy.util;

import android.content.Context;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The weather of a city from the store's weather service ("weather/now?json={"city":...}"), and
 * the text and icon of a weather code. init runs at the app's start; the texts come from its
 * resources.
 */
public class WeatherUtils {

	/**
	 * Indexed by weather code: 0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 thunderstorm, 5 snow, 6
	 * fog.
	 */
	private static final int[]	TEXTS	= { R.string.weather_sunny, R.string.weather_cloudy, R.string.weather_overcast,
			R.string.weather_rain, R.string.weather_thunderstorm, R.string.weather_snow, R.string.weather_fog };
	private static final int[]	ICONS	= { R.drawable.weather_icon_sunny, R.drawable.weather_icon_cloudy,
			R.drawable.weather_icon_overcast, R.drawable.weather_icon_rain, R.drawable.weather_icon_thunderstorm,
			R.drawable.weather_icon_snow, R.drawable.weather_icon_fog };

	private static Context		context;

	public static void init(Context context) {
		WeatherUtils.context = context.getApplicationContext();
	}

	/**
	 * Asks the service for the weather of city and waits for the answer, so it runs off the main
	 * thread. Returns null when the service answers with an error code, as it does for a city it
	 * does not know.
	 */
	public static WeatherInfo fetchWeather(String city) throws IOException, JSONException {
		String request = new JSONObject().put("city", city).toString();
		HttpURLConnection con = (HttpURLConnection) new URL(UrlBuilder.build("weather/now?json=" + request))
				.openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		try {
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONObject reply = new JSONObject(out.toString("UTF-8"));
			if (reply.optInt("code") != 200) {
				Logger.info("weather", "no weather for " + city + ": " + reply);
				return null;
			}
			JSONObject weather = reply.getJSONObject("json");
			return new WeatherInfo(weather.getString("city"), weather.getInt("code"), weather.getInt("temperature"),
					weather.getInt("low"), weather.getInt("high"));
		} finally {
			con.disconnect();
		}
	}

	public static String getWeatherText(int code) {
		return context.getString(TEXTS[code]);
	}

	/**
	 * A drawable resource.
	 */
	public static int getWeatherIcon(int code) {
		return ICONS[code];
	}
}
