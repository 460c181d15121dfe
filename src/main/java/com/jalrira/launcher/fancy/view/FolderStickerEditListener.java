/*
 * Menu action that opens AppEditPopup over the sticker's parent view for the sticker's model, with
 * the sticker itself as the callback, and then dismisses the menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class FolderStickerEditListener implements OnClickListener
{
	private final MenuPopup dismisser;
	final FolderStickerView sticker;

	FolderStickerEditListener( FolderStickerView sticker, MenuPopup dismisser )
	{
		this.sticker = sticker;
		this.dismisser = dismisser;
	}

	@Override
	public void onClick( View v )
	{
		new AppEditPopup( sticker.context, (View)sticker.getParent(), sticker.stickerModel, sticker );
		dismisser.dismiss();
	}

}
