/*
 * Menu action that passes the sticker's model and view to touchCallback.removeSticker when a
 * callback is set. The menu is dismissed in either case.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class FolderStickerOpenListener implements OnClickListener
{
	private final MenuPopup dismisser;
	final FolderStickerView sticker;

	FolderStickerOpenListener( FolderStickerView sticker, MenuPopup dismisser )
	{
		this.sticker = sticker;
		this.dismisser = dismisser;
	}

	@Override
	public void onClick( View v )
	{
		// 打开
		if( sticker.touchCallback != null )
		{
			sticker.touchCallback.removeSticker( sticker.stickerModel, sticker );
		}
		dismisser.dismiss();
	}

}
