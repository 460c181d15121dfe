/*
 * Opens the detail screen for a tapped store row and starts it for a result with request code
 * 1010. It passes the set under pasterInfo along with its list position.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PasterStoreItemClickListener implements AdapterView.OnItemClickListener {
	final PasterStoreActivity activity;
	
	PasterStoreItemClickListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent detailIntent = new Intent(this.activity.context, PasterDetailActivity.class);
		Bundle detailBundle = new Bundle();
		// The list element must be Serializable, or this cast throws ClassCastException.
		detailBundle.putSerializable("pasterInfo", (Serializable) this.activity.pasters.get(position));
		detailBundle.putInt("position", position);
		detailIntent.putExtras(detailBundle);
		this.activity.startActivityForResult(detailIntent, 1010);
	}
}
