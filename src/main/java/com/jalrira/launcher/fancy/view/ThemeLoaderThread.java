/*
 * Background loader that reads the saved theme list, keeps entries whose folder and config.json
 * both exist, and builds a PageModel for each with its position, config modification time, preview
 * path and wallpaper path. It caches a half-size blurred wallpaper bitmap per theme if none is
 * cached, then stores the result in themes and sends message 0 to a handler bound to the creating
 * thread, where ThemeLoadCallback applies it.
 */
package com.jalrira.launcher.fancy.view;

import android.graphics.Bitmap;
import android.os.Handler;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ThemeLoaderThread extends Thread {
	
	final LauncherUtils launcher;
	ArrayList themes;
	Handler handler;
	
	ThemeLoaderThread(LauncherUtils launcher){
		this.launcher = launcher;
		// Built in the constructor, so the handler runs on the thread that creates the loader, not
		// on this one.
		this.handler = new Handler(new ThemeLoadCallback(this));
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<PageModel> loadedThemes = new ArrayList<PageModel>();
		List<PageModel> tmpList = ThemeConfigUtils
				.loadThemeList(this.launcher.context);
		if (tmpList != null) {
			for (int i = 0; i < tmpList.size(); i++) {
				PageModel item = tmpList.get(i);
				File f = new File(item.getPath());
				if (f.exists()) {
					File cfg = new File(f.getAbsolutePath(), "config.json");
					if (cfg.exists()) {
						PageModel theme = new PageModel();
						theme.setPath(f.getAbsolutePath());
						theme.setPosition(item.getPosition());
						theme.setLastModified(cfg.lastModified());
						File preview = new File(f.getAbsolutePath(), "preview");
						theme.setPreviewPath(preview.getAbsolutePath());
						File wallpaper = new File(f.getAbsolutePath(),
								"wallpaper");
						theme.setImagePath(wallpaper.getAbsolutePath());
						// cache a scaled, blurred copy of the image if not cached yet
						if (NetworkHelper.getInstance().getBitmap(theme.getImagePath()) == null) {
							Bitmap bmp = BitmapUtils.loadBitmap(this.launcher.context,
									theme.getImagePath());
							if (bmp != null) {
								bmp = BitmapUtils.blur(
										BitmapUtils.scaleBitmap(bmp, 0.5f, 0.5f),
										6.0f);
								NetworkHelper.getInstance().putBitmap(theme.getImagePath(), bmp);
							}
						}
						loadedThemes.add(theme);
					}
				}
				
			}
		}
		// Assigned before the message is sent, so the callback reads the finished list; an empty
		// list is still delivered when nothing loads.
		this.themes = loadedThemes;
		this.handler.sendEmptyMessage(0);
	}
}
