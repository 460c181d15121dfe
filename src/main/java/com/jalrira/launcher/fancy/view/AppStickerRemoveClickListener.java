package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.listener.BitmapCallback;
import com.jalrira.launcher.fancy.popup.MenuPopup;

class AppStickerRemoveClickListener implements View.OnClickListener {
	
	final AppStickerView sticker;

	private final MenuPopup menu;

	AppStickerRemoveClickListener(AppStickerView imageView, MenuPopup menu) {
		this.sticker = imageView;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// removeSticker takes a BitmapCallback, so this cast throws ClassCastException unless
		// AppStickerView implements it.
		LauncherUtils.getInstance(sticker.context).removeSticker((BitmapCallback) sticker);
		menu.dismiss();
	}
}
