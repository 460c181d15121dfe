/*
 * Forwards a tap in the horizontal filter list to PaperEditActivity.changeFilter. The tapped
 * adapter item is cast to FilterItem, so the list must hold only FilterItem objects or the cast
 * throws.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jess.ui.TwoWayAdapterView;
import com.jalrira.launcher.fancy.model.FilterItem;

class PaperItemClickListener implements TwoWayAdapterView.OnItemClickListener {
	final PaperEditActivity activity;

	PaperItemClickListener(PaperEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(TwoWayAdapterView adapterview, View view, int i,
			long l) {
		FilterItem filteritem = (FilterItem) adapterview.getItemAtPosition(i);
		activity.changeFilter(filteritem);
	}
}
