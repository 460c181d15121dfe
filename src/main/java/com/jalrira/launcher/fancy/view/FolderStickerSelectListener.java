/*
 * Menu action that selects the sticker. It calls onChanged(false) on deleteCallback when one is
 * set. When the handles are hidden, it makes this sticker the focused one through rotateCallback.
 * Then it dismisses the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class FolderStickerSelectListener implements OnClickListener
{
	private final MenuPopup dismisser;
	final FolderStickerView sticker;

	FolderStickerSelectListener( FolderStickerView sticker, MenuPopup dismisser )
	{
		this.sticker = sticker;
		this.dismisser = dismisser;
	}

	@Override
	public void onClick( View v )
	{
		// 选中
		if( sticker.deleteCallback != null )
		{
			sticker.deleteCallback.onChanged( false );
		}
		if( !sticker.handlesVisible )
		{
			sticker.rotateCallback.onStickerFocused( sticker );
		}
		dismisser.dismiss();
	}

}
