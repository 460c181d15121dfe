/*
 * Menu action that passes false to the update listener, if one is set. When the sticker is not
 * editable it also makes this sticker the focused one, and it closes the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class TimeStickerSelectListener implements View.OnClickListener {
	final TimeStickerView owner;
	private final MenuPopup menu;
	TimeStickerSelectListener(final TimeStickerView owner, final MenuPopup menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (owner.updateListener != null) {
			owner.updateListener.onChanged(false);
		}
		if (!owner.editable) {
			owner.eventListener.onStickerFocused(owner);
		}
		menu.dismiss();
	}
}
