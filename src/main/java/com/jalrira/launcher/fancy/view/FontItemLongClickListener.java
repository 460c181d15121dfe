/*
 * Asks before deleting a font on long press. Entries not marked premium return true at once, so
 * the press is consumed without a dialog. For the others, a MessageDialog offers cancel and
 * delete, and delete runs FontDeleteListener with this position.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.jalrira.launcher.fancy.model.ResourceInfo;

class FontItemLongClickListener implements OnItemLongClickListener
{
	final FontListPopup owner;

	FontItemLongClickListener( FontListPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id )
	{
		final ResourceInfo font = (ResourceInfo)parent.getItemAtPosition( position );
		if( !font.isPremium() )
		{
			return true;
		}

		final MessageDialog dialog = new MessageDialog( owner.context );
		dialog.setMessage( "是否删除该字体?" );
		dialog.setNegativeButton( "取消", null );
		dialog.setPositiveButton( "删除", new FontDeleteListener( this, dialog, font, position ) );
		dialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
