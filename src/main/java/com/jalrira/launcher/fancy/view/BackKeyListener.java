/*
 * Key listener for the folder edit popup's content view. It logs when the back key arrives and
 * returns false for every key, so no key event is consumed here.
 */
package com.jalrira.launcher.fancy.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.jalrira.launcher.fancy.util.Logger;

class BackKeyListener implements OnKeyListener
{
	final FolderEditPopup owner;

	BackKeyListener( FolderEditPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event )
	{
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			Logger.log( "@@@@@@@", "返回键-----------" );
			return false;
		}
		return false;
	}

}
