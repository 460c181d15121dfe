package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.listener.FontChangeListener;

/**
 * The first font tab: the system's default font, which a sticker has when its font is empty. The
 * downloaded and store fonts are on the linked FontListPopup; a font picked on either page clears
 * the mark on the other.
 */
public class FontListPage
{
	Context context;

	View rootView;

	ListView fontListView;

	FontChangeListener pickCallback;

	FontListPopup fontListPopup;

	public FontListPage( Context context, String currentFontName, FontChangeListener pickCallback )
	{
		this.context = context;
		this.pickCallback = pickCallback;
		rootView = LayoutInflater.from( context ).inflate( R.layout.list_font, null );
		fontListView = (ListView)rootView.findViewById( R.id.font_list );
		fontListView.setAdapter( new ArrayAdapter<String>( context, R.layout.listview_item_font_default,
				new String[] { context.getString( R.string.font_default ) } ) );
		fontListView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
		fontListView.setItemChecked( 0, TextUtils.isEmpty( currentFontName ) );
		fontListView.setOnItemClickListener( new FontPageClickListener( this ) );
	}

	public View getView()
	{
		return rootView;
	}

	public void setFontListPopup( FontListPopup fontListPopup )
	{
		this.fontListPopup = fontListPopup;
	}

	/**
	 * Called when a font of the other page was picked.
	 */
	public void refresh()
	{
		fontListView.setItemChecked( 0, false );
	}
}
