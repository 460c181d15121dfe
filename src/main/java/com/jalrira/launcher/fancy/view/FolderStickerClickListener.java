/*
 * Handles a tap on a folder sticker whose handles are hidden. If another view in the parent
 * LockContainer is focused, the tap only clears focus. Otherwise it opens FolderEditPopup for the
 * sticker's folder, and StickerPickCallback applies the result. A tap while the handles are
 * visible does nothing.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

class FolderStickerClickListener implements OnClickListener
{
	final FolderStickerView sticker;

	FolderStickerClickListener( FolderStickerView sticker )
	{
		this.sticker = sticker;
	}

	@Override
	public void onClick( View v )
	{
		if( !sticker.handlesVisible )
		{
			// 判断整个LockContainer之内有没有被选中的View
			if( ( (LockContainer)sticker.getParent() ).getFocusedView() != null )
			{
				// 有选中的，没选中自己的，自己去掉选中
				if( sticker.rotateCallback != null )
				{
					sticker.rotateCallback.onStickerFocused( null );
				}
			}
			else
			{
				/**
				 * 打开编辑文件夹，完成回调
				 */
				if( sticker.stickerModel.folder != null )
				{
					StickerPickCallback callback = new StickerPickCallback( this );

					new FolderEditPopup( sticker.context, v, sticker.stickerModel, callback );
				}
			}
		}
	}

}
