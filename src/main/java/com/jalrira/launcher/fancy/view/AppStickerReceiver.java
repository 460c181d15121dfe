package com.jalrira.launcher.fancy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver an app sticker keeps (AppStickerView.receiver). Nothing registers it, so it hears
 * nothing and does nothing.
 */
class AppStickerReceiver extends BroadcastReceiver {

	final AppStickerView sticker;

	AppStickerReceiver(AppStickerView sticker) {
		this.sticker = sticker;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
