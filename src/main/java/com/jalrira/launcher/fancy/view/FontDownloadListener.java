/*
 * Turns a finished font download into message 105 on the font list's handler, which refreshes the
 * list. Start and progress events are ignored.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.DownloadListener;

class FontDownloadListener implements DownloadListener
{
	final FontDownloadRunnable owner;

	FontDownloadListener( FontDownloadRunnable owner )
	{
		this.owner = owner;
	}

	@Override
	public void onDownloadStart( String id )
	{
	}

	@Override
	public void onDownloadProgress( String id, int percent )
	{
	}

	@Override
	public void onDownloadFinished( String id, String filePath )
	{
		// 刷新列表
		owner.owner.owner.handler.sendEmptyMessage( 105 );
	}

}
