/*
 * Dismisses the owning popup's window when a touch lands outside it, consuming that event and
 * passing all others on.
 */
package com.jalrira.launcher.fancy.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
	final BasePopup popup;

	OutsideTouchListener(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// a touch outside the popup dismisses it
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
