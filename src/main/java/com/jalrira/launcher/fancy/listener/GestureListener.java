package com.jalrira.launcher.fancy.listener;

import android.view.MotionEvent;

/**
 * Gets the touch events of a sticker. Not the gesture listener of HorizontalListView in view/.
 */
public interface GestureListener {
	void onTouch(MotionEvent event);
}
