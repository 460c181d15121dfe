package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.util.FontDownloader;

class FontDownloadRunnable implements Runnable
{
	final FontListHandler owner;

	FontDownloadRunnable( FontListHandler owner )
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Runs off the main thread. Each non-premium entry is downloaded from its description
		// field, which holds the show URL.
		for( int i = 0; i < owner.owner.fontList.size(); i++ )
		{
			if( !( (ResourceInfo)owner.owner.fontList.get( i ) ).isPremium() )
			{
				FontDownloader.download( ( (ResourceInfo)owner.owner.fontList.get( i ) ).getDescription(),
						new FontDownloadListener( this ) );
			}
		}
	}

}
