/*
 * Closes the web view activity when the view it is attached to is clicked.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class WebviewCloseListener implements View.OnClickListener {
	final WebviewActivity activity;

	WebviewCloseListener(WebviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
