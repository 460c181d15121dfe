package com.jalrira.launcher.fancy.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a page outside its stickers: records where the finger went down and how far it
 * moved, and hands a lift to the unlock handler (code 0), which takes a tap for the unlock popup
 * or the place of the next sticker. The page's own touch handling still runs.
 */
class PageTouchListener implements View.OnTouchListener {

	final LauncherUtils launcher;

	PageTouchListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			launcher.offsetX = event.getX();
			launcher.offsetY = event.getY();
			launcher.touchX = 0;
			launcher.touchY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			launcher.touchX = Math.max(launcher.touchX, Math.abs(event.getX() - launcher.offsetX));
			launcher.touchY = Math.max(launcher.touchY, Math.abs(event.getY() - launcher.offsetY));
			break;
		case MotionEvent.ACTION_UP:
			launcher.unlockHandler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
		return false;
	}
}
