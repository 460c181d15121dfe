/*
 * Click listener that finishes the paster store activity when its view is tapped.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class PasterStoreCloseListener implements View.OnClickListener {
	final PasterStoreActivity activity;
	
	PasterStoreCloseListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
	
}
