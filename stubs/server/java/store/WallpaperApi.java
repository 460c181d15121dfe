package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallpaper categories and their wallpapers. Data folder:
 *   wallpapers/CATEGORY/  one category, named by its folder: its images (.png or .jpg) in name
 *                         order; "cover.*" is the category's picture (else its first image) and
 *                         is not one of its wallpapers
 */
class WallpaperApi implements Api {
	private final StoreServer server;

	WallpaperApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) {
		if (path.equals("/wallpaper/category")) {
			return categories(base);
		} else if (path.equals("/wallpaper/list")) {
			return wallpapers(base, StoreServer.json(query.get("json")));
		}
		return null;
	}

	/** Every category with at least one image: id and title are the folder's name. */
	private String categories(String base) {
		List<String> items = new ArrayList<>();
		for (File dir : StoreServer.sorted(new File(server.data, "wallpapers"))) {
			File cover = StoreServer.named(dir, "cover");
			List<File> images = images(dir);
			if (cover == null && !images.isEmpty()) {
				cover = images.get(0);
			}
			if (dir.isDirectory() && cover != null) {
				items.add(StoreServer.object("id", dir.getName(), "title", dir.getName(), "image", server.url(base, cover)));
			}
		}
		return "{\"code\":200,\"json\":[" + String.join(",", items) + "]}";
	}

	/**
	 * The wallpapers of category "id", pages one-based: begin_num is the first, end_num the page
	 * size. The thumbnail is the image itself.
	 */
	private String wallpapers(String base, Map<String, String> request) {
		File category = null;
		for (File dir : StoreServer.sorted(new File(server.data, "wallpapers"))) {
			if (dir.isDirectory() && dir.getName().equals(request.get("id"))) {
				category = dir;
			}
		}
		if (category == null) {
			return "{\"code\":404}";
		}
		int begin = Math.max(1, Integer.parseInt(request.getOrDefault("begin_num", "1")));
		int size = Integer.parseInt(request.getOrDefault("end_num", "12"));
		List<File> images = images(category);
		List<String> items = new ArrayList<>();
		for (int i = begin - 1; i < images.size() && items.size() < size; i++) {
			String url = server.url(base, images.get(i));
			items.add(StoreServer.object("id", i + 1, "thumbnail", url, "image", url));
		}
		return "{\"code\":200,\"json\":[" + String.join(",", items) + "]}";
	}

	private static List<File> images(File dir) {
		List<File> images = new ArrayList<>();
		for (File f : StoreServer.sorted(dir)) {
			String name = f.getName().toLowerCase();
			if (f.isFile() && !name.startsWith("cover.") && (name.endsWith(".png") || name.endsWith(".jpg"))) {
				images.add(f);
			}
		}
		return images;
	}
}
