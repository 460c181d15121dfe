/*
 * Closes the confirm dialog, then opens the app picker over the sticker's parent with an
 * AppReplaceCallback that points this sticker at the chosen app.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class AppStickerReplaceClickListener implements View.OnClickListener {
	
	final AppStickerView sticker;

	private final MessageDialog dialog;

	AppStickerReplaceClickListener(AppStickerView widgetView,
			MessageDialog dialog) {
		this.sticker = widgetView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppReplaceCallback callback = new AppReplaceCallback(this);
		new AppPickView(sticker.context, (View) sticker.getParent(), null).setCallback(callback);

	}
}
