/*
 * Opens AppEditPopup over the contact sticker's parent with the sticker's data and view, then
 * closes the menu; unlike the app sticker version, the popup opens before the menu closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class ContactStickerEditClickListener implements View.OnClickListener {

    final ContactStickerView contactSticker;

    private final MenuPopup menu;

    ContactStickerEditClickListener(ContactStickerView widgetView, MenuPopup menu) {
	this.contactSticker = widgetView;
	this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	new AppEditPopup(contactSticker.context, (View) contactSticker.getParent(), contactSticker.sticker, contactSticker);
	menu.dismiss();
    }

}
