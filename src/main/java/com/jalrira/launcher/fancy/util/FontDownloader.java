package com.jalrira.launcher.fancy.util;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the preview of a store font (its show URL), so the font list can draw the font's name
 * in it before the font itself is downloaded. Previews are kept in the app's cache, one file per
 * URL.
 */
public class FontDownloader {

	public static String getFontPath(String url) {
		File dir = new File(FancyLauncherApplication.getInstance().getCacheDir(), "font_preview");
		return new File(dir, Integer.toHexString(url.hashCode())).getAbsolutePath();
	}

	/**
	 * Runs on the calling thread. A preview kept before is reported finished at once; a failed one
	 * is only logged, and the list keeps the default typeface for it.
	 */
	public static void download(String url, DownloadListener listener) {
		File target = new File(getFontPath(url));
		if (!target.exists()) {
			listener.onDownloadStart(url);
			File temp = new File(target.getPath() + ".temp");
			try {
				target.getParentFile().mkdirs();
				HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
				con.setConnectTimeout(5000);
				con.setReadTimeout(30000);
				if (con.getResponseCode() != 200) {
					Logger.log("font preview", url + " answered " + con.getResponseCode());
					return;
				}
				long total = con.getContentLength();
				long count = 0;
				InputStream is = con.getInputStream();
				FileOutputStream fs = new FileOutputStream(temp);
				byte[] buffer = new byte[1024 * 8];
				int length;
				while ((length = is.read(buffer)) != -1) {
					fs.write(buffer, 0, length);
					count += length;
					if (total > 0) {
						listener.onDownloadProgress(url, (int) (100 * count / total));
					}
				}
				is.close();
				fs.close();
				// only a complete preview replaces the target file
				if (total >= 0 && count != total || !temp.renameTo(target)) {
					temp.delete();
					return;
				}
			} catch (Exception e) {
				temp.delete();
				e.printStackTrace();
				return;
			}
		}
		listener.onDownloadFinished(url, target.getAbsolutePath());
	}
}
