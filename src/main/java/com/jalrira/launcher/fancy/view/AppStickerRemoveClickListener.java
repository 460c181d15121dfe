package com.jalrira.launcher.fancy.view;

import android.view.View;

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
		// The image picker opens; the picture picked comes back to the sticker through setBitmap.
		LauncherUtils.getInstance(sticker.context).pickPicture(sticker);
		menu.dismiss();
	}
}
