/*
 * Completes the replace flow for a battery sticker: after the replace dialog opens the picker, the
 * chosen package and class become the sticker's component, go to ThemeConfigUtils, and the
 * launcher refreshes.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class BatteryReplaceCallback implements AppPickCallback {

	final BatteryStickerReplaceClickListener replaceClick;

	BatteryReplaceCallback(BatteryStickerReplaceClickListener replaceClick) {
		this.replaceClick = replaceClick;
	}

	@Override
	public void onModelPicked(FolderInfo folderInfo) {
	}

	@Override
	public void onComponentPicked(String packageName, String className) {
		// Once set, this component is used instead of the power usage screen when the sticker is
		// tapped.
		replaceClick.batterySticker.sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(replaceClick.batterySticker.sticker, replaceClick.batterySticker.sticker.component);
		LauncherUtils.getInstance(replaceClick.batterySticker.context).refresh();
	}
}
