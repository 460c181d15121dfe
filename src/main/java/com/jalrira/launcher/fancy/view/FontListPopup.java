/*
 * Builds a list of fonts from files in the font directory and from a remote catalogue, and lets
 * the user pick or delete a downloaded font. The constructor inflates the list, scans the local
 * directory and then requests the catalogue through Volley. Each result reaches the list as a
 * Message on handler, and its FontListHandler callback makes all changes to fontList and the
 * adapter. The local message creates the adapter; remote entries are appended and then downloaded
 * on a background thread. A failed request falls back to the cached response for the same URL, or
 * else to the empty message.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.listener.FontChangeListener;
import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.FileSizeUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字体列表，动态添加到ListView
 */
public class FontListPopup
{
	Context context;

	View rootView;

	ListView fontListView;

	/**
	 * Raw list of ResourceInfo shared with the handler, the listeners and the download thread.
	 * Local files are added first and remote entries after them.
	 */
	ArrayList fontList = new ArrayList();

	/**
	 * Bound to the looper of the thread that constructs this object, so FontListHandler runs on
	 * that thread.
	 */
	Handler handler = new Handler( new FontListHandler( this ) );

	/**
	 * Null until the local-fonts message has been handled.
	 */
	FontAdapter adapter;

	/**
	 * Entries whose title equals this name start out selected.
	 */
	private String currentFontName;

	/**
	 * Receives the file name of a picked local font.
	 */
	FontChangeListener pickCallback;

	/**
	 * Set through setListener; FontItemClickListener calls its refresh after a pick.
	 */
	FontListPage listener;

	/**
	 * 0x65 is 101, the code FontJsonErrorListener sends and FontListHandler treats as a failed
	 * request.
	 */
	private final int MSG_ERROR = 0x65;

	/**
	 * 0x64 is 100: the local files are loaded and the adapter is created.
	 */
	private final int MSG_LOCAL_LOADED = 0x64;

	/**
	 * 0x66 is 102: remote entries are appended and their downloads started.
	 */
	private final int MSG_REMOTE_LOADED = 0x66;

	/**
	 * 0x68 is 104: there is nothing to show.
	 */
	private final int MSG_EMPTY = 0x68;

	/**
	 * 0x69 is 105, the refresh code that FontDownloadListener sends when a download finishes.
	 */
	private final int MSG_REFRESH = 0x69;

	public FontListPopup( Context context, View anchor, String currentFontName, FontChangeListener pickCallback )
	{
		this.context = context;
		this.pickCallback = pickCallback;
		this.currentFontName = currentFontName;
		if( TextUtils.isEmpty( currentFontName ) )
		{

		}
		initListView();
		// Runs before the online request, so its message, which creates the adapter, is queued
		// ahead of any online result that uses the adapter.
		loadLocalFonts();
		requestOnlineFonts();
	}

	protected void parseFontJson( JSONObject json )
	{
		Logger.log( "parseJson", json.toString() );
		// Only a response with code 200 and a "json" key is used; any other response sends no
		// message.
		int code = json.optInt( "code" );
		if( code == 200 )
		{
			if( json.has( "json" ) )
			{
				ArrayList arr = new ArrayList();

				JSONArray array = json.optJSONArray( "json" );
				// An absent or empty array sends MSG_EMPTY instead of a list.
				if( array != null && array.length() > 0 )
				{
					for( int i = 0; i < array.length(); i++ )
					{
						JSONObject o = array.optJSONObject( i );
						// Remote entries are never marked premium, so the item click and
						// long-click listeners ignore them.
						ResourceInfo item = new ResourceInfo();
						// The fields are reused: subtitle holds downloadurl, description holds
						// showurl, and iconPath holds the size text.
						item.setTitle( o.optString( "name" ) );
						item.setSubtitle( o.optString( "downloadurl" ) );
						item.setDescription( o.optString( "showurl" ) );
						item.setIconPath( o.optString( "size" ) );

						if( item.getTitle().equals( currentFontName ) )
						{
							item.setSelected( true );
						}

						// The local path a downloaded copy would have. It also becomes the entry's
						// downloadUrl.
						String path = Constants.FONT_DIR + item.getTitle();

						// Names that resolve outside FONT_DIR are skipped. For example, "../a.ttf"
						// lands one level above it.
						if( !isInsideFontDir( path ) )
						{
							continue;
						}

						item.setDownloadUrl( path );

						// 只添加本地还没有的字体
						if( !new File( path ).exists() )
						{
							// An entry whose download URL CoreService is already fetching is
							// marked locked.
							if( CoreService.downloadingUrls.contains( item.getSubtitle() ) )
							{
								item.setLocked( true );
							}
							arr.add( item );
						}
					}

					Message msg = new Message();
					msg.what = MSG_REMOTE_LOADED;
					msg.obj = arr;
					handler.sendMessage( msg );
				}
				else
				{
					handler.sendEmptyMessage( MSG_EMPTY );
				}
			}
		}
	}

	private static boolean isInsideFontDir( String path )
	{
		// Both paths are canonicalized so that ".." and links resolve, and the loop then walks up
		// looking for FONT_DIR as an ancestor. An IOException counts as outside.
		try
		{
			File base = new File( Constants.FONT_DIR ).getCanonicalFile();
			File parent = new File( path ).getCanonicalFile().getParentFile();
			// Because every ancestor is tried, a file in a subdirectory of FONT_DIR is accepted
			// too. The loop ends at null once it passes the filesystem root.
			while( parent != null )
			{
				if( parent.equals( base ) )
				{
					return true;
				}
				parent = parent.getParentFile();
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return false;
	}

	private void initListView()
	{
		// getView hands this inflated view to the caller.
		rootView = LayoutInflater.from( context ).inflate( R.layout.list_font, null );
		fontListView = (ListView)rootView.findViewById( R.id.font_list );
		fontListView.setOnItemClickListener( new FontItemClickListener( this ) );
		fontListView.setOnItemLongClickListener( new FontItemLongClickListener( this ) );
	}

	/**
	 * 获取本地所有字体
	 */
	private void loadLocalFonts()
	{
		// This local list shadows the field. It travels in the message, and the handler adds it to
		// the field.
		ArrayList fontList = new ArrayList();

		File dir = new File( Constants.FONT_DIR );
		if( dir.exists() && dir.isDirectory() )
		{
			for( File f : dir.listFiles() )
			{
				if( f.isFile() )
				{
					ResourceInfo item = new ResourceInfo();
					item.setTitle( f.getName() );
					item.setDownloadUrl( f.getAbsolutePath() );
					// Local files are marked premium, which lets the item click pick them and the
					// long click delete them.
					item.setPremium( true );

					if( item.getTitle().equals( currentFontName ) )
					{
						item.setSelected( true );
					}

					// The size column shows the file's length.
					item.setIconPath( FileSizeUtils.format( f.length() ) );
					fontList.add( item );
				}
			}
		}

		Message msg = new Message();
		msg.obj = fontList;
		msg.what = MSG_LOCAL_LOADED;
		handler.sendMessage( msg );
	}

	private String buildFontUrl()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put( "name", "" );
		}
		catch( JSONException e )
		{
			e.printStackTrace();
		}


		// The live request and the cache lookup both build their URL here, so the cached response
		// is found under the same key.
		return UrlBuilder.build( "deskFontPaster/font?json=" + json.toString() );
	}

	private void requestOnlineFonts()
	{

		String url = buildFontUrl();
		if( url != null )
		{
			// With a null request body Volley sends a GET. Success goes to parseFontJson and
			// failure to message 101.
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(
					url, null, new FontJsonListener( this ),
					new FontJsonErrorListener( this ) );

			NetworkHelper.getInstance().addRequest(
					context,
					jsObjRequest );
		}
	}

	/**
	 * Runs on the handler's thread after a failed request. A cached response goes through the same
	 * parser; otherwise MSG_EMPTY is sent.
	 */
	final void loadFromCache()
	{
		JSONObject json = null;

		String url = buildFontUrl();
		if( url != null )
		{
			json = NetworkHelper.getInstance().getCachedJson( url );
			if( json != null )
			{
				parseFontJson( json );
				return;
			}
		}
		handler.sendEmptyMessage( MSG_EMPTY );
	}

	public View getView()
	{
		return rootView;
	}

	public void setListener( FontListPage listener )
	{
		this.listener = listener;
	}

	/**
	 * Needs the adapter that the local-fonts message creates.
	 */
	public void refreshAdapter()
	{
		adapter.clearSelection();
	}
}
