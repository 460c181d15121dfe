/*
 * Finishes the activity on the first touch event of any kind, and returns true so the event is
 * consumed.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.MotionEvent;
import android.view.View;

class FakeActivityTouchListener implements View.OnTouchListener {
	final FakeActivity activity;

	FakeActivityTouchListener(FakeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.finish();
		return true;
	}
}
