package com.jalrira.launcher.fancy.view;

import android.view.View;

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
	// The image picker opens; the picture picked comes back to the sticker through setBitmap.
	LauncherUtils.getInstance(contactSticker.context).pickPicture(contactSticker);
	menu.dismiss();
    }
}
