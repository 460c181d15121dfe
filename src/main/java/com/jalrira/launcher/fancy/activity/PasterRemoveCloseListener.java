/*
 * Click listener that finishes the paster removal activity when its view is tapped.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class PasterRemoveCloseListener implements View.OnClickListener {
	final PasterRemoveActivity activity;
	
	PasterRemoveCloseListener(PasterRemoveActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
	
}
