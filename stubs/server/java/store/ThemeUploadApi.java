package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Likes and uploads of themes, kept in the theme folders ThemeApi lists. Data folder:
 *   themes/NAME/likes.txt  the number of likes of a theme (ThemeApi's "praise")
 *   themes/NAME/           an uploaded theme: NAME is its title, with NAME.zip (the theme
 *                          package), "preview" and "author.txt"
 * Requests:
 *   desk/praise?json={"id":N}  a like for the theme ThemeApi lists with id N (ThemeApi.id, made
 *                              from the folder's name)
 *   desk/upload?json={"uploadname":TITLE,"uploadmemo":AUTHOR,"qq":QQ}, POST body upload.zip
 *                              (the package THEME.mmd and "preview"), as util/ThemeUploader sends it
 * Both answer {"code":200} when done.
 */
class ThemeUploadApi implements Api {
	private final StoreServer server;

	ThemeUploadApi(StoreServer server) {
		this.server = server;
	}

	@Override
	public String answer(String path, Map<String, String> query, String base, HttpExchange ex) throws IOException {
		if (path.equals("/desk/praise")) {
			return like(StoreServer.json(query.get("json")));
		} else if (path.equals("/desk/upload")) {
			return upload(StoreServer.json(query.get("json")), ex.getRequestBody().readAllBytes());
		}
		return null;
	}

	private String like(Map<String, String> request) throws IOException {
		File theme = null;
		int id = Integer.parseInt(request.getOrDefault("id", "0"));
		for (File dir : StoreServer.sorted(new File(server.data, "themes"))) {
			if (dir.isDirectory() && ThemeApi.id(dir) == id) {
				theme = dir;
			}
		}
		if (theme == null) {
			return "{\"code\":404}";
		}
		File likes = new File(theme, "likes.txt");
		int count = StoreServer.count(likes) + 1;
		Files.write(likes.toPath(), String.valueOf(count).getBytes(StandardCharsets.UTF_8));
		return StoreServer.object("code", 200, "praise", count);
	}

	private String upload(Map<String, String> request, byte[] body) throws IOException {
		String title = unescape(request.getOrDefault("uploadname", "")).replaceAll("[/\\\\:*?\"<>|]", "_").trim();
		byte[] pack = null;
		String packName = null;
		byte[] preview = null;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (entry.getName().endsWith(".mmd")) {
					pack = zip.readAllBytes();
					packName = new File(entry.getName()).getName();
				} else if (entry.getName().equals("preview")) {
					preview = zip.readAllBytes();
				}
			}
		}
		if (title.isEmpty() || title.startsWith(".") || pack == null || preview == null) {
			return "{\"code\":400}";
		}
		// A title already taken gets a number: "Title-2", "Title-3", ...
		File dir = new File(new File(server.data, "themes"), title);
		for (int n = 2; dir.exists(); n++) {
			dir = new File(new File(server.data, "themes"), title + "-" + n);
		}
		dir.mkdirs();
		Files.write(new File(dir, packName.substring(0, packName.length() - ".mmd".length()) + ".zip").toPath(), pack);
		Files.write(new File(dir, "preview").toPath(), preview);
		Files.write(new File(dir, "author.txt").toPath(),
				unescape(request.getOrDefault("uploadmemo", "")).getBytes(StandardCharsets.UTF_8));
		return "{\"code\":200}";
	}

	/** StoreServer.json leaves escapes in string values; the ones JSONObject writes are undone. */
	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char next = s.charAt(++i);
				if (next == 'u' && i + 4 < s.length()) {
					sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
					i += 4;
				} else {
					sb.append(next == 'n' ? '\n' : next == 't' ? '\t' : next);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
