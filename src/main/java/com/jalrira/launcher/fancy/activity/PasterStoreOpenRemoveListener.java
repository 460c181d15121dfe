/*
 * Click listener that opens the paster removal activity with a plain start, expecting no result.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;

class PasterStoreOpenRemoveListener implements View.OnClickListener {
	final PasterStoreActivity activity;
	
	PasterStoreOpenRemoveListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity.context, PasterRemoveActivity.class));
	}
	
}
