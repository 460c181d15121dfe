/*
 * Callback told an item moved from oldPosition to newPosition.
 */
package com.jalrira.launcher.fancy.view;

public interface OnPositionChangedListener {
	void onPositionChanged(int oldPosition, int newPosition);
}
