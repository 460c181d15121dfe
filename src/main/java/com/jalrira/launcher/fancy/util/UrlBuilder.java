package com.jalrira.launcher.fancy.util;

import android.net.Uri;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * Builds store URLs from the current host and a path such as "desk/list?json={...}".
 */
public class UrlBuilder {

	/**
	 * The host is the one last chosen, or the first of SERVER_HOSTS when none is. The query value
	 * after the first "=" (raw JSON) is percent-encoded, so the URL stays valid.
	 */
	public static String build(String path) {
		String host = FancyLauncherApplication.getInstance().getModelStore().getServerHost();
		if (TextUtils.isEmpty(host)) {
			host = Constants.SERVER_HOSTS[0];
		}
		int value = path.indexOf('=') + 1;
		if (value > 0) {
			path = path.substring(0, value) + Uri.encode(path.substring(value));
		}
		return host + path;
	}
}
