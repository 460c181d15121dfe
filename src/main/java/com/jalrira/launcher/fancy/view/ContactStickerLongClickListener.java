/*
 * Long press on a contact sticker logs the home screen lock preference, then either shows the
 * locked tip or clears focus through moveListener and opens the sticker's menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Logger;

class ContactStickerLongClickListener implements View.OnLongClickListener {

    final ContactStickerView contactSticker;

    ContactStickerLongClickListener(ContactStickerView widgetView) {
	this.contactSticker = widgetView;
    }

    @Override
    public boolean onLongClick(View v) {
	// The preference defaults to false, so the menu opens unless the lock is turned on.
	boolean isCheckLock = FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false);

	Logger.log((Object) "DEGUG", (Object) ("联系人长按锁屏状态。。isCheckLock===" + isCheckLock));
	if (isCheckLock) {
	    LauncherUtils.getInstance(contactSticker.context).showLockedTip(ContactStickerView.class.getSimpleName());
	} else {
	    if (contactSticker.moveListener != null)
		contactSticker.moveListener.onStickerFocused(null);
	    contactSticker.showMenu();
	}
	return true;
    }
}
