/*
 * Callback receiving the position of a chosen index.
 */
package com.jalrira.launcher.fancy.view;

public interface OnIndexSelectedListener {
	void onIndexSelected(int position);
}
