package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sticker packs. Data folder:
 *   pasters/NAME/  one pack, offered under the folder's name: a .zip of its images (PNGs at the
 *                  zip's top level), icon.png (the pack's icon, also its picture on the detail
 *                  screen) and an optional about.txt (its description). A folder without a zip
 *                  or an icon is not offered.
 */
class PasterApi implements Api {
	private final StoreServer server;

	PasterApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) {
		if (path.equals("/deskFontPaster/paster")) {
			return pasterList(base, StoreServer.json(query.get("json")).getOrDefault("name", ""));
		}
		return null;
	}

	/** The packs in name order whose name contains the asked one (all for ""). */
	private String pasterList(String base, String name) {
		List<String> items = new ArrayList<>();
		for (File dir : StoreServer.sorted(new File(server.data, "pasters"))) {
			File zip = StoreServer.first(dir, ".zip");
			File icon = StoreServer.named(dir, "icon");
			if (!dir.isDirectory() || zip == null || icon == null || !dir.getName().contains(name)) {
				continue;
			}
			items.add(StoreServer.object("name", dir.getName(),
					"description", StoreServer.read(new File(dir, "about.txt")),
					"iconurl", server.url(base, icon),
					"downloadurl", server.url(base, zip)));
		}
		return "{\"code\":200,\"json\":[" + String.join(",", items) + "]}";
	}
}
