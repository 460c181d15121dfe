/*
 * Deletes a local font once the user confirms. It closes the dialog, deletes the file at the
 * font's downloadUrl, which for local fonts is the absolute file path, removes the entry at the
 * long-pressed position from fontList and refreshes the list.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.util.FileUtils;

class FontDeleteListener implements OnClickListener
{
	private final MessageDialog dialog;

	private final ResourceInfo font;

	private final int position;

	final FontItemLongClickListener owner;

	FontDeleteListener( FontItemLongClickListener owner, MessageDialog dialog, ResourceInfo font,
			int position )
	{
		this.owner = owner;
		this.dialog = dialog;
		this.font = font;
		this.position = position;
	}

	@Override
	public void onClick( View v )
	{
		dialog.dismiss();
		FileUtils.deleteFile( font.getDownloadUrl() );
		owner.owner.fontList.remove( position );
		owner.owner.adapter.notifyDataSetChanged();
	}

}
