/*
 * Menu click handler that opens an app picker over the time sticker's parent view and closes the
 * menu. TimeStickerChooseResultListener then stores whichever app the user picks.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.popup.MenuPopup;

class TimeStickerChooseListener implements View.OnClickListener {
	final TimeStickerView owner;
    private final MenuPopup menu;
    TimeStickerChooseListener(final TimeStickerView owner, final MenuPopup menu) {
        this.owner = owner;
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		AppPickCallback callback = new TimeStickerChooseResultListener(this);
		AppPickView popup = new AppPickView(owner.context, (View) owner.getParent(), null);
		popup.setCallback(callback);
		// The menu closes as soon as the picker is created; the chosen app arrives later through
		// the callback.
		menu.dismiss();
	}
}
