package com.jalrira.launcher.fancy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the clock's once-per-second ticking while the screen is off and starts it again when the
 * screen comes on. Other actions are ignored.
 */
class TimeStickerScreenReceiver extends BroadcastReceiver {
	final TimeStickerView owner;

	TimeStickerScreenReceiver(final TimeStickerView owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			owner.startTicking();
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			owner.stopTicking();
		}
	}
}
