package com.jalrira.launcher.fancy.callback;

import android.view.View;

import com.jalrira.launcher.fancy.base.BasePopup;

/**
 * Wires the sticker menu once StickerMenuView has built its popup.
 */
public interface MenuCallback {
	void onMenuCreated(BasePopup popup, View view);
}
