/*
 * Points the battery sticker at the app picked from the choose menu: the component is set, passed
 * to ThemeConfigUtils and the launcher refreshed.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class BatteryChooseCallback implements AppPickCallback {

	final BatteryStickerChooseClickListener chooseClick;

	BatteryChooseCallback(BatteryStickerChooseClickListener chooseClick) {
		this.chooseClick = chooseClick;
	}

	/**
	 * Folder picks do nothing; only components are applied.
	 */
	@Override
	public void onModelPicked(FolderInfo folderInfo) {
	}

	@Override
	public void onComponentPicked(String packageName, String className) {
		// Tapping the sticker later launches this component through BatteryStickerTapListener.
		chooseClick.batterySticker.sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(chooseClick.batterySticker.sticker, chooseClick.batterySticker.sticker.component);
		LauncherUtils.getInstance(chooseClick.batterySticker.context).refresh();
	}
}
