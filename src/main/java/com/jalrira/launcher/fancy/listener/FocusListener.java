package com.jalrira.launcher.fancy.listener;

import android.view.View;

import com.jalrira.launcher.fancy.model.BaseElement;

/**
 * Takes a sticker, its model and view, off the page.
 */
public interface FocusListener {
	void removeSticker(BaseElement model, View sticker);
}
