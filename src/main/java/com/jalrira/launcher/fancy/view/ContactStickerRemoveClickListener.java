package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.listener.BitmapCallback;
import com.jalrira.launcher.fancy.popup.MenuPopup;

class ContactStickerRemoveClickListener implements View.OnClickListener {

    final ContactStickerView contactSticker;

    private final MenuPopup menu;

    ContactStickerRemoveClickListener(ContactStickerView widgetView,
	    MenuPopup menu) {
	this.contactSticker = widgetView;
	this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	// removeSticker takes a BitmapCallback, so this cast throws ClassCastException unless
	// ContactStickerView implements it.
	LauncherUtils.getInstance(contactSticker.context).removeSticker((BitmapCallback) contactSticker);
	menu.dismiss();
    }
}
