/*
 * Long press on a folder sticker. When the "check_lock_homescreen" preference is on, it only shows
 * the locked tip. Otherwise it clears any focused sticker and opens the sticker's menu. It always
 * returns true, so the long press is consumed.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Logger;

class FolderStickerLongClickListener implements OnLongClickListener
{
	final FolderStickerView sticker;

	FolderStickerLongClickListener( FolderStickerView sticker )
	{
		this.sticker = sticker;
	}

	@Override
	public boolean onLongClick( View v )
	{
		boolean isCheckLock = FancyLauncherApplication.getInstance().getPreferences()
				.getBoolean( "check_lock_homescreen", false );
		Logger.log( "DEGUG", "文件长按锁屏状态。。isCheckLock===" + isCheckLock );
		if( isCheckLock )
		{
			LauncherUtils.getInstance( sticker.context ).showLockedTip( FolderStickerView.class.getSimpleName() );
		}
		else
		{
			if( sticker.rotateCallback != null )
			{
				sticker.rotateCallback.onStickerFocused( null );
			}
			sticker.showMenu();
		}
		return true;
	}

}
