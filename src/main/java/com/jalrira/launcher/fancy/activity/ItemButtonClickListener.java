package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.R;

class ItemButtonClickListener implements View.OnClickListener
{
	int position;

	final OwnThemeAdapter adapter;


	public ItemButtonClickListener(OwnThemeAdapter paramOwnThemeAdapter, int paramInt) {
		this.adapter = paramOwnThemeAdapter;
		this.position = paramInt;
	}

	public void onClick(View view) {
		// The same listener class is set on the image and the delete icon; only delete icon clicks
		// do anything.
		switch (view.getId())
		{
		case R.id.deleteIcon:

			adapter.confirmDelete(this.position);
			break;
		default:
			break;
		}
	}
}
