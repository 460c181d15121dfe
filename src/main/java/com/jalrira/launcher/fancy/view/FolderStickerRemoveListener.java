package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class FolderStickerRemoveListener implements OnClickListener
{
	private final MenuPopup dismisser;
	final FolderStickerView sticker;

	FolderStickerRemoveListener( FolderStickerView sticker, MenuPopup dismisser )
	{
		this.sticker = sticker;
		this.dismisser = dismisser;
	}

	@Override
	public void onClick( View v )
	{
		// The image picker opens; the picture picked comes back to the sticker through setBitmap.
		LauncherUtils.getInstance( sticker.context ).pickPicture( sticker );
		dismisser.dismiss();
	}
	
}
