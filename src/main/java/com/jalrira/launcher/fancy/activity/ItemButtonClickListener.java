/*
 * Routes clicks from a grid cell to the adapter; only the delete icon acts, asking the adapter to
 * confirm deletion of the theme at the stored position.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.R;

class ItemButtonClickListener implements View.OnClickListener
{
	int position;

	final OwnThemeAdapter adapter;


	public ItemButtonClickListener(OwnThemeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.deleteIcon:

			adapter.confirmDelete(this.position);
			break;
		// Other views, such as the hidden image of an empty cell, fall through with no effect.
		default:
			break;
		}
	}
}
