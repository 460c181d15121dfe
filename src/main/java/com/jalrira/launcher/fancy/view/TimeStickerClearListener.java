/*
 * Clears both the action and the launch component from the time sticker's style, refreshes the
 * launcher to show the change, and dismisses the dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class TimeStickerClearListener implements View.OnClickListener {
    private final MessageDialog menu;
    final TimeStickerView owner;
    TimeStickerClearListener(final TimeStickerView owner, final MessageDialog menu) {
        this.owner = owner;
		this.menu = menu;
	}
	@Override
	public void onClick(View v) {
		owner.style.action = null;
		owner.style.component = null;
		LauncherUtils.getInstance(owner.context).refresh();
		menu.dismiss();
	}
}
