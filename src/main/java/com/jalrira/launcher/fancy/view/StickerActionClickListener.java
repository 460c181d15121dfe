/*
 * Removes the sticker from the page by handing its model and view to touchListener, when one is
 * set, and then closes the sticker menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class StickerActionClickListener implements View.OnClickListener {

	final ImageStickerView sticker;
	private final MenuPopup picker;

	StickerActionClickListener(ImageStickerView sticker, MenuPopup picker) {
		this.sticker = sticker;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (sticker.touchListener != null) {
			sticker.touchListener.removeSticker(sticker.sticker, sticker);
		}
		picker.dismiss();
	}

}
