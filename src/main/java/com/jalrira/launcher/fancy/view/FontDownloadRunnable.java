package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.util.FontDownloader;

import java.util.ArrayList;

class FontDownloadRunnable implements Runnable
{
	final FontListHandler owner;
	// A copy taken on the main thread, which adds and deletes fonts while this runs.
	private final ArrayList fonts;

	FontDownloadRunnable( FontListHandler owner )
	{
		this.owner = owner;
		this.fonts = new ArrayList( owner.owner.fontList );
	}

	@Override
	public void run()
	{
		// Runs off the main thread. Each non-premium entry is downloaded from its description
		// field, which holds the show URL.
		for( int i = 0; i < fonts.size(); i++ )
		{
			if( !( (ResourceInfo)fonts.get( i ) ).isPremium() )
			{
				FontDownloader.download( ( (ResourceInfo)fonts.get( i ) ).getDescription(),
						new FontDownloadListener( this ) );
			}
		}
	}

}
