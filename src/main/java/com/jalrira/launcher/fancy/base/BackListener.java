package com.jalrira.launcher.fancy.base;

/**
 * Told by BaseDialog each time the dialog closes, whether by a button, back or a tap outside.
 */
public interface BackListener {

	void onBack();
}
