package com.jalrira.launcher.fancy.util;

import android.os.Environment;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import java.io.File;

/**
 * The store hosts and the app's folders. Folder paths ending in "/" are joined with a file name
 * by plain string concatenation.
 */
public class Constants {

	/** The two store hosts, tried in turn (res/values/strings.xml, server_hosts). */
	public static final String[] SERVER_HOSTS = FancyLauncherApplication.getInstance().getResources()
			.getStringArray(R.array.server_hosts);

	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/FancyLauncher/";

	/** Downloaded store themes, one folder each with config.json and preview. */
	public static final String THEME_DIR = ROOT + "theme/";
	/** Saved wallpapers, which are also the wallpaper store's local list. */
	public static final String WALLPAPER_DIR = ROOT + "wallpaper/";
	public static final String LOCAL_WALLPAPER_DIR = WALLPAPER_DIR;
	/** Copies made only to set or share an image. */
	public static final String TEMP_PATH = ROOT + "temp/";
	/** Sticker-pack zips and their unpacked folders. */
	public static final String PASTER_DIR = ROOT + "paster/";
	/** Downloaded fonts. */
	public static final String FONT_DIR = ROOT + "font/";
	/** Theme packages (.mmd). */
	public static final String MMD_DIR = ROOT + "pack/";
	public static final String PACK_DIR = MMD_DIR;

	/**
	 * The pages, each in a folder of the app's own files (see ThemeConfigUtils.saveTheme). A
	 * page's upload archives and its markers (.isCloud, .uploading, .uploaded) are kept in its
	 * folder.
	 */
	public static final String THEME_ROOT = new File(FancyLauncherApplication.getInstance().getFilesDir(), "theme")
			.getAbsolutePath();
	public static final String THEME_CONFIG_DIR = THEME_ROOT;
	public static final String UPLOAD_ROOT = THEME_ROOT;
}
