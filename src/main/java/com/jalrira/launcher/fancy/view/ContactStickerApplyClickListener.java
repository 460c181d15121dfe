package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class ContactStickerApplyClickListener implements View.OnClickListener {

    final ContactStickerView contactSticker;

    private final MenuPopup menu;

    ContactStickerApplyClickListener(ContactStickerView widgetView, MenuPopup menu) {
	this.contactSticker = widgetView;
	this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	// removeListener is told selection is off, then moveListener, where one is set, focuses this
	// sticker if controls are hidden.
	if (contactSticker.removeListener != null)
	    contactSticker.removeListener.onChanged(false);
	if (!contactSticker.showControls && contactSticker.moveListener != null)
	    contactSticker.moveListener.onStickerFocused(contactSticker);
	menu.dismiss();
    }

}
