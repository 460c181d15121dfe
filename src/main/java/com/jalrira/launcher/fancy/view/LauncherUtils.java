package com.jalrira.launcher.fancy.view;

import android.content.Context;

import com.jalrira.launcher.fancy.model.PageModel;

import java.util.ArrayList;

/**
 * The lock screen's controller: one per process, reached through getInstance. It owns the pages
 * and the pager that shows them.
 */
public class LauncherUtils {
	private static LauncherUtils instance;
	public Context context;
	public ArrayList<PageModel> themes = new ArrayList<PageModel>();
	public LuancherViewPager pager;

	private LauncherUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized LauncherUtils getInstance(Context context) {
		if (instance == null) {
			instance = new LauncherUtils(context);
		}
		return instance;
	}

	/** The wallpaper of the page on screen, as BitmapCacheManager and BitmapUtils key it. */
	public String getWallpaperKey() {
		if (pager == null || themes.isEmpty()) {
			return null;
		}
		return themes.get(pager.getCurrentItem()).getImagePath();
	}
}
