package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Themes and app versions. Data folder:
 *   themes/NAME/  one theme: a .zip of the theme folder, a preview image ("preview.*"), a
 *                 thumbnail ("thumb.*", else the preview), optional "author.txt" and "likes.txt";
 *                 its id comes from its folder's name (id)
 *   app/          APKs named "NAME-VERSIONCODE.apk"; the highest version code is the newest
 */
class ThemeApi implements Api {
	private final StoreServer server;

	ThemeApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) {
		if (path.equals("/desk/list")) {
			return themeList(base, StoreServer.json(query.get("json")));
		} else if (path.equals("/desk/version")) {
			return newestVersion(base);
		}
		return null;
	}

	/**
	 * Themes in name order, pages one-based: begin_num is the first, end_num the page size. Only
	 * folders with a zip and a preview are themes, so pages neither skip nor repeat one.
	 */
	private String themeList(String base, Map<String, String> request) {
		int begin = Math.max(1, Integer.parseInt(request.getOrDefault("begin_num", "1")));
		int size = Integer.parseInt(request.getOrDefault("end_num", "12"));
		List<File> themes = new ArrayList<>();
		for (File dir : StoreServer.sorted(new File(server.data, "themes"))) {
			if (StoreServer.first(dir, ".zip") != null && StoreServer.named(dir, "preview") != null) {
				themes.add(dir);
			}
		}
		List<String> items = new ArrayList<>();
		for (int i = begin - 1; i < themes.size() && items.size() < size; i++) {
			File dir = themes.get(i);
			File zip = StoreServer.first(dir, ".zip");
			File preview = StoreServer.named(dir, "preview");
			File thumb = StoreServer.named(dir, "thumb");
			items.add(StoreServer.object("uploadname", dir.getName(),
					"uploadmemo", StoreServer.read(new File(dir, "author.txt")),
					"fileurlzip", server.url(base, zip),
					"fileurlimg", server.url(base, preview),
					"fileurlabbr", server.url(base, thumb != null ? thumb : preview),
					"ctime", String.valueOf(zip.lastModified() / 1000),
					"upload_status", 1,
					"vertion_code", 1,
					"praise", StoreServer.count(new File(dir, "likes.txt")),
					"id", id(dir)));
		}
		return "{\"code\":200,\"json\":[" + String.join(",", items) + "]}";
	}

	/**
	 * A theme's id, from its folder's name alone, so it stays when other themes come or go
	 * (ThemeUploadApi finds a liked theme by it).
	 */
	static int id(File dir) {
		return (dir.getName().hashCode() & 0x7fffffff) % 1000000000 + 1;
	}

	private String newestVersion(String base) {
		File newest = null;
		int newestCode = 0;
		for (File apk : StoreServer.sorted(new File(server.data, "app"))) {
			Matcher m = Pattern.compile("-(\\d+)\\.apk$").matcher(apk.getName());
			if (m.find() && Integer.parseInt(m.group(1)) > newestCode) {
				newestCode = Integer.parseInt(m.group(1));
				newest = apk;
			}
		}
		if (newest == null) {
			return "{\"code\":404}";
		}
		return "{\"code\":200,\"json\":" + StoreServer.object("version_code", newestCode, "url", server.url(base, newest)) + "}";
	}

}
