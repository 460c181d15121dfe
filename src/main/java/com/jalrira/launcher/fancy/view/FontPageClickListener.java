package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FontPageClickListener implements OnItemClickListener
{
	final FontListPage owner;

	FontPageClickListener( FontListPage owner )
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick( AdapterView<?> view, View v, int position, long id )
	{
		// The list checks the row itself. No font name means the default typeface.
		owner.pickCallback.onFontChanged( null );
		owner.fontListPopup.refreshAdapter();
	}
}
