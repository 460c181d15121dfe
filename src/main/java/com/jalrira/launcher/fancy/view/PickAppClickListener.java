/*
 * Opens an AppPickView over the sticker's parent, with a PickAppCallback that sets the sticker's
 * component, and then closes the sticker menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.popup.MenuPopup;

class PickAppClickListener implements View.OnClickListener {

	private final MenuPopup picker;
	final ImageStickerView sticker;

	PickAppClickListener(ImageStickerView sticker, MenuPopup picker) {
		this.sticker = sticker;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		AppPickCallback callback = new PickAppCallback(this);
		// The view is built with no callback and gets one afterwards through setCallback.
		AppPickView appPickView = new AppPickView(sticker.context, (View) sticker.getParent(), null);
		appPickView.setCallback(callback);
		picker.dismiss();
	}

}
