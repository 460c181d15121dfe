/*
 * Finishes the web view activity when its view is clicked.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class WebviewFinishListener implements View.OnClickListener {
	final WebviewActivity activity;

	WebviewFinishListener(WebviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
