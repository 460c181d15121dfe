package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * The weather of a city, computed from a table of cities. Data folder:
 *   weather/cities.txt  one city a line, tab-separated: names ("Beijing|北京", the first is the one
 *                       reported), today's low and high in degrees Celsius, and weather codes
 *                       (0 sunny .. 6 fog) taken one a day in turn; "#" starts a comment line
 *
 * weather/now?json={"city":"NAME"} answers {"code":200,"json":{"city","code","temperature","low",
 * "high"}}: the code of the day of the year, and a temperature between low (at 5 o'clock) and
 * high (at 17 o'clock) by the hour now. A city not in the table gets {"code":404}.
 */
class WeatherApi implements Api {
	private final StoreServer server;

	WeatherApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) {
		if (!path.equals("/weather/now")) {
			return null;
		}
		String city = StoreServer.json(query.get("json")).getOrDefault("city", "").trim();
		for (String line : StoreServer.read(new File(server.data, "weather/cities.txt")).split("\n")) {
			String[] fields = line.trim().split("\t");
			if (line.startsWith("#") || fields.length < 4) {
				continue;
			}
			for (String name : fields[0].split("\\|")) {
				if (name.equalsIgnoreCase(city)) {
					return weather(fields[0].split("\\|")[0], Integer.parseInt(fields[1]), Integer.parseInt(fields[2]),
							fields[3].split(","), LocalDateTime.now());
				}
			}
		}
		return "{\"code\":404,\"msg\":" + StoreServer.quote("unknown city: " + city) + "}";
	}

	private String weather(String city, int low, int high, String[] codes, LocalDateTime now) {
		int code = Integer.parseInt(codes[(now.getDayOfYear() - 1) % codes.length].trim());
		double hour = now.getHour() + now.getMinute() / 60.0;
		// Lowest at 5 o'clock, highest twelve hours later.
		double warmth = (1 - Math.cos(2 * Math.PI * (hour - 5) / 24)) / 2;
		long temperature = Math.round(low + (high - low) * warmth);
		return "{\"code\":200,\"json\":" + StoreServer.object("city", city, "code", code, "temperature", temperature,
				"low", low, "high", high) + "}";
	}
}
