/*
 * Asks imageListener, when set, to remove this contact sticker, passing both its data and its
 * view, then closes the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class ContactStickerSelectClickListener implements View.OnClickListener {

    final ContactStickerView contactSticker;

    private final MenuPopup menu;

    ContactStickerSelectClickListener(ContactStickerView widgetView,
	    MenuPopup menu) {
	this.contactSticker = widgetView;
	this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	// Without a listener the sticker stays and only the menu closes.
	if (contactSticker.imageListener != null)
	    contactSticker.imageListener.removeSticker(contactSticker.sticker, contactSticker);
	menu.dismiss();
    }

}
