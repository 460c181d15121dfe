/*
 * Deletes the theme on the pager's current page once the user confirms. It drops the theme's entry
 * from the saved theme list, deletes the theme path, its config under THEME_CONFIG_DIR and any
 * matching .mmd file, then asks the launcher to remove the theme and dismisses the dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.io.File;
import java.util.ArrayList;

class DeleteThemeListener implements View.OnClickListener {
	
	final DeleteConfirmListener parent;
	private final MessageDialog confirmDialog;
	
	DeleteThemeListener(DeleteConfirmListener parent, MessageDialog confirmDialog){
		this.parent = parent;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View arg0) {
		int i = parent.parent.launcher.pager.getCurrentItem();
		// With the pager past the end of themes (none left), no theme is deleted.
		if (parent.parent.launcher.themes.size() <= i) {
			confirmDialog.dismiss();
			return;
		}
		String theme = ((PageModel) parent.parent.launcher.themes.get(i)).getPath();
		// The config path takes the theme folder's last name component, e.g. a theme at .../abc
		// maps to THEME_CONFIG_DIR/abc, and its MMD file to MMD_DIR followed by "abc.mmd".
		String f_config = new File(Constants.THEME_CONFIG_DIR, new File(theme).getName()).getAbsolutePath();

		ArrayList<PageModel> tmpList = ThemeConfigUtils
				.loadThemeList(parent.parent.launcher.context);
		// Only the first entry with an equal path is removed, and the list is saved back even when
		// none matched.
		if (tmpList != null) {
			for (int j = 0; j < tmpList.size(); j++) {
				PageModel tmpTheme = tmpList.get(j);
				String tmpThemePath = tmpTheme.getPath();
				if (theme.equals(tmpThemePath)) {
					tmpList.remove(j);
					break;
				}
			}
			ThemeConfigUtils.saveThemeList(parent.parent.launcher.context,
					tmpList);
		}

		FileUtils.deleteFile(theme);
		FileUtils.deleteFile(f_config);
		String MMDFile = Constants.MMD_DIR
				+ new File(f_config).getName() + ".mmd";
		if (new File(MMDFile).exists()) {
			FileUtils.deleteFile(MMDFile);
		}
		parent.parent.launcher.removeTheme(theme, false);
		confirmDialog.dismiss();
	}
}
