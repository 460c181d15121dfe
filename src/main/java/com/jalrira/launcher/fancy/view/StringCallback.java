/*
 * Declares one callback that hands a chosen name to its listener.
 */
package com.jalrira.launcher.fancy.view;

public interface StringCallback {
	void onNameChosen(String name);
}
