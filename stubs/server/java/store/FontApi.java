package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fonts. Data folder:
 *   fonts/  font files (.ttf, .otf), each offered under its file name; its URL is both the
 *           download and the show URL (the app draws the font's name in the latter), and its size
 *           is shown as the app shows sizes ("248K", "1.2M"). Other files there (a licence) are
 *           not offered.
 */
class FontApi implements Api {
	private final StoreServer server;

	FontApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) {
		if (path.equals("/deskFontPaster/font")) {
			return fontList(base, StoreServer.json(query.get("json")).getOrDefault("name", ""));
		}
		return null;
	}

	/** The fonts in name order whose name contains the asked one (all for ""). */
	private String fontList(String base, String name) {
		List<String> items = new ArrayList<>();
		for (File font : StoreServer.sorted(new File(server.data, "fonts"))) {
			String lower = font.getName().toLowerCase(Locale.ROOT);
			if (!font.isFile() || !(lower.endsWith(".ttf") || lower.endsWith(".otf")) || !font.getName().contains(name)) {
				continue;
			}
			String url = server.url(base, font);
			items.add(StoreServer.object("name", font.getName(),
					"downloadurl", url,
					"showurl", url,
					"size", size(font.length())));
		}
		return "{\"code\":200,\"json\":[" + String.join(",", items) + "]}";
	}

	private static String size(long bytes) {
		if (bytes >= 1024 * 1024) {
			return String.format(Locale.ROOT, "%.1fM", bytes / (1024f * 1024f));
		}
		return (bytes + 1023) / 1024 + "K";
	}
}
