/*
 * Same flow as the choose callback but reached from the replace dialog: the picked package and
 * class become the sticker's component, which is handed to ThemeConfigUtils before the launcher
 * refreshes.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class AppReplaceCallback implements AppPickCallback {

	final AppStickerReplaceClickListener replaceClick;

	AppReplaceCallback(AppStickerReplaceClickListener replaceClick) {
		this.replaceClick = replaceClick;
	}

	@Override
	public void onModelPicked(FolderInfo folderInfo) {
	}

	@Override
	public void onComponentPicked(String packageName, String className) {
		// The field is set first so the same ComponentName object is what putComponentName
		// receives.
		replaceClick.sticker.sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(replaceClick.sticker.sticker, replaceClick.sticker.sticker.component);
		LauncherUtils.getInstance(replaceClick.sticker.context).refresh();
	}
}
