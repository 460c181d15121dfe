package com.jalrira.launcher.fancy.listener;

import android.view.View;

/**
 * Told which sticker takes the focus (its edit handles), or null to clear the focus.
 */
public interface EventListener {
	void onStickerFocused(View sticker);
}
