/*
 * Receives the app picked for a time sticker and saves it as the style's component. It then
 * persists the component through ThemeConfigUtils and refreshes the launcher so the sticker opens
 * that app.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class TimeStickerPickResultListener implements AppPickCallback {
	final TimeStickerPickListener owner;
    TimeStickerPickResultListener(final TimeStickerPickListener owner) {
        this.owner = owner;
	}
	@Override
	public void onComponentPicked(String packageName, String className) {
		owner.owner.style.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(owner.owner.style, owner.owner.style.component);
		LauncherUtils.getInstance(owner.owner.context).refresh();
	}

	/**
	 * Folder picks are ignored; only an app component can be bound to the sticker here.
	 */
	@Override
	public void onModelPicked(FolderInfo info) {
	}
}
