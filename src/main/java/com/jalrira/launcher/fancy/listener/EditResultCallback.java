package com.jalrira.launcher.fancy.listener;

import com.jalrira.launcher.fancy.model.BaseElement;

/**
 * Receives the sticker model built in WidgetEditPopup.
 */
public interface EditResultCallback {
	void onResult(BaseElement element);
}
