/*
 * Callback receiving text the user entered as one string.
 */
package com.jalrira.launcher.fancy.view;

public interface OnTextEnteredListener {
	void onTextEntered(String item);
}
