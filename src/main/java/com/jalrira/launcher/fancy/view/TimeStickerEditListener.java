/*
 * Opens a WidgetEditPopup for the time sticker's style, anchored on the sticker's parent view,
 * then closes the menu that offered the edit action.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class TimeStickerEditListener implements View.OnClickListener {
	final TimeStickerView owner;
	private final MenuPopup menu;
	TimeStickerEditListener(final TimeStickerView owner, final MenuPopup menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		new WidgetEditPopup(owner.context, (View) owner.getParent(), owner.style, owner, null);
		menu.dismiss();
	}
}
