/*
 * Receives the app picked after the choose menu item and points the app sticker at it, handing the
 * new component to ThemeConfigUtils and refreshing the launcher.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class AppChooseCallback implements AppPickCallback {

	final AppStickerChooseClickListener chooseClick;

	AppChooseCallback(AppStickerChooseClickListener chooseClick) {
		this.chooseClick = chooseClick;
	}

	/**
	 * Folder picks are ignored; only an app component changes the sticker.
	 */
	@Override
	public void onModelPicked(FolderInfo folderInfo) {
	}

	@Override
	public void onComponentPicked(String packageName, String className) {
		chooseClick.sticker.sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(chooseClick.sticker.sticker, chooseClick.sticker.sticker.component);
		LauncherUtils.getInstance(chooseClick.sticker.context).refresh();
	}
}
