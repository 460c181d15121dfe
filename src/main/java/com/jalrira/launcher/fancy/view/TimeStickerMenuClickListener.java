/*
 * Menu action that asks the change listener, if one is set, to remove this sticker and its style,
 * and then closes the menu in either case.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class TimeStickerMenuClickListener implements View.OnClickListener {
	final TimeStickerView owner;
    private final MenuPopup menu;
    TimeStickerMenuClickListener(final TimeStickerView owner, final MenuPopup menu) {
        this.owner = owner;
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.changeListener != null) {
			owner.changeListener.removeSticker(owner.style, owner);
		}
		menu.dismiss();
	}
}
