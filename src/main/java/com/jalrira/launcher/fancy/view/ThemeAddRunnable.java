/*
 * Task that saves a theme with the launcher's current container and pager page, appends it to the
 * launcher's theme list when asked, then clears the saving flag.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class ThemeAddRunnable implements Runnable {
	
	final LauncherUtils launcher;
	private final PageModel theme;
	private final boolean addToList;
	
	ThemeAddRunnable(LauncherUtils launcher, PageModel theme, boolean addToList){
		this.launcher = launcher;
		this.theme = theme;
		this.addToList = addToList;
	}

	@Override
	public void run() {
		ThemeConfigUtils.saveTheme(launcher.context, this.theme, launcher.getContainer(), launcher.pager.getCurrentItem());
		if(this.addToList){
			launcher.themes.add(this.theme);
		}
		// Cleared last, after the save and the list update are done.
		launcher.saving = false;
	}
}
