package com.jalrira.launcher.fancy.view;

import android.view.View;

class AppStickerClearClickListener implements View.OnClickListener {

	final AppStickerView sticker;

	private final MessageDialog dialog;

	AppStickerClearClickListener(AppStickerView widgetView,
			MessageDialog dialog) {
		this.sticker = widgetView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Clearing both action and component leaves the sticker with no launch target. The refresh
		// shows the change.
		sticker.sticker.action = null;
		sticker.sticker.component = null;
		LauncherUtils.getInstance(sticker.context).refresh();
		dialog.dismiss();
	}
}
