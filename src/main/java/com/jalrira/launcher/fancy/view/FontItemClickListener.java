/*
 * Applies a tapped font only when it is marked premium, as loadLocalFonts marks every file on
 * disk. The adapter selects its path, the pick callback gets the file name, and the page
 * refreshes. Remote entries do nothing.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrira.launcher.fancy.model.ResourceInfo;

import java.io.File;

class FontItemClickListener implements OnItemClickListener
{
	final FontListPopup owner;

	FontItemClickListener( FontListPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick( AdapterView<?> view, View v, int position, long id )
	{
		ResourceInfo font = (ResourceInfo)view.getItemAtPosition( position );
		if( font.isPremium() )
		{
			String path = font.getDownloadUrl();
			owner.adapter.select( path );
			// Only the last path element is passed; for a path ending in "/a.ttf" the callback
			// gets "a.ttf".
			owner.pickCallback.onFontChanged( new File( path ).getName() );
			owner.listener.refresh();
		}
	}
}
