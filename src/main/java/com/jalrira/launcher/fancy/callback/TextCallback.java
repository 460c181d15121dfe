package com.jalrira.launcher.fancy.callback;

import com.jalrira.launcher.fancy.model.TextStyle;

/**
 * Receives the text item confirmed in AddTextPopup.
 */
public interface TextCallback {
	void onTextAdded(TextStyle style);
}
