package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.listener.BitmapCallback;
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
		// This cast requires the sticker to implement BitmapCallback. The menu is closed after
		// removal.
		LauncherUtils.getInstance( sticker.context ).removeSticker( (BitmapCallback)sticker );
		dismisser.dismiss();
	}
	
}
