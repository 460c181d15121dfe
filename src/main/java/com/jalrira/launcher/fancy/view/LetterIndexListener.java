/*
 * Shows the selected letter as a tip, then scrolls the folder list to the first entry whose sort
 * key starts with that letter.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.ShortcutInfo;

import java.util.ArrayList;

class LetterIndexListener implements OnTextSelectedListener
{
	private final ArrayList letters;

	final FolderPopup owner;

	LetterIndexListener( FolderPopup owner, ArrayList letters )
	{
		this.owner = owner;
		this.letters = letters;
	}

	@Override
	public void onTextSelected( String c )
	{
		owner.showLetterTips( c );
		for( int i = 0; i < letters.size(); i++ )
		{
			// Only the first character of each sort key is compared, and the comparison is
			// case-sensitive. A key "Apple" matches "A" but not "a". When nothing matches, the
			// list does not move.
			if( new StringBuilder( String.valueOf( ( (ShortcutInfo)letters.get(i) ).getSortKey().charAt( 0 ) ) )
					.toString().equals( c ) )
			{
				owner.listView.setSelection( i );
				break;
			}
		}
	}

}
