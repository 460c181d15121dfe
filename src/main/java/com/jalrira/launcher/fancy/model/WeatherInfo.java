package com.jalrira.launcher.fancy.model;

/**
 * The weather of a city as the weather service reports it: a weather code (see
 * WeatherUtils.getWeatherText), the temperature now and today's low and high, in degrees Celsius.
 */
public class WeatherInfo {

	private String	city;
	private int		code;
	private int		temperature;
	private int		low;
	private int		high;

	public WeatherInfo(String city, int code, int temperature, int low, int high) {
		this.city = city;
		this.code = code;
		this.temperature = temperature;
		this.low = low;
		this.high = high;
	}

	public String getCity() {
		return city;
	}

	public int getCode() {
		return code;
	}

	public int getTemperature() {
		return temperature;
	}

	public int getLow() {
		return low;
	}

	public int getHigh() {
		return high;
	}
}
