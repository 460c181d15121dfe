/*
 * Applies an edited folder to its sticker. The folder's name becomes the sticker title, and a new
 * thumbnail is drawn from the folder's items. The folder is then stored through ThemeConfigUtils.
 * Finally the label, the matrix and the launcher are refreshed, in that order.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class StickerPickCallback implements AppPickCallback
{
	final FolderStickerClickListener parent;

	StickerPickCallback( FolderStickerClickListener parent )
	{
		this.parent = parent;
	}

	@Override
	public void onModelPicked( FolderInfo info )
	{
		parent.sticker.stickerModel.title = info.getName();
		parent.sticker.stickerModel.folder = info;
		parent.sticker.stickerModel.thumbnail = BitmapUtils.createFolderIcon( parent.sticker.context, info.getItems() );
		ThemeConfigUtils.putFolderInfo( parent.sticker.stickerModel, info );// 保存有关文件夹的数据
		parent.sticker.renderLabel();
		parent.sticker.updateMatrix();
		LauncherUtils.getInstance( parent.sticker.context ).refresh();
	}

	/**
	 * Component picks are ignored here.
	 */
	@Override
	public void onComponentPicked( String packageName, String className )
	{
	}

}
