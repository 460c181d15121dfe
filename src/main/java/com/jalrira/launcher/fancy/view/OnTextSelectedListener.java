/*
 * Callback receiving the text item the user selected.
 */
package com.jalrira.launcher.fancy.view;

public interface OnTextSelectedListener {
	void onTextSelected(String item);
}
