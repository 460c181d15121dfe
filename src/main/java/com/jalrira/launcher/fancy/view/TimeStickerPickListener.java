/*
 * Dialog action that closes the dialog first and then opens an app picker over the sticker's
 * parent view. TimeStickerPickResultListener handles the app the user picks.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;

class TimeStickerPickListener implements View.OnClickListener {
    private final MessageDialog menu;
    final TimeStickerView owner;
    TimeStickerPickListener(final TimeStickerView owner, final MessageDialog menu) {
        this.owner = owner;
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		menu.dismiss();
		AppPickCallback callback = new TimeStickerPickResultListener(this);
		AppPickView popup = new AppPickView(owner.context, (View) owner.getParent(), null);
		popup.setCallback(callback);
	}
}
