/*
 * Applies font list messages on the handler's thread. It appends local or remote fonts to the
 * shared fontList, creates or refreshes the adapter, starts background downloads of non-premium
 * entries, and falls back to the cache after a request error. Pending messages with the same code
 * are removed first, so a burst of refresh messages from finished downloads collapses into one.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.util.Logger;

import java.util.ArrayList;

class FontListHandler implements Handler.Callback
{
	final FontListPopup owner;

	FontListHandler( FontListPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public boolean handleMessage( Message msg )
	{

		int what = msg.what;
		owner.handler.removeMessages( msg.what );

		switch( what )
		{
		case 101: // 请求出错
		{
			Logger.log( "JSON_NULL", "错误!" );
			owner.loadFromCache();
			break;
		}
		case 100: // 本地字体已加载
		{
			owner.fontList.addAll( (ArrayList)msg.obj );
			owner.adapter = new FontAdapter( owner, owner.fontList );
			owner.fontListView.setAdapter( owner.adapter );
			break;
		}
		case 102: // 在线字体已加载
		{
			ArrayList list = (ArrayList)msg.obj;
			owner.fontList.addAll( list );
			owner.adapter.notifyDataSetChanged();
			new Thread( new FontDownloadRunnable( this ) ).start();
			break;
		}
		case 104: // 没有数据
		{
			Logger.log( "JSON_NULL", "没有数据!" );
			break;
		}
		case 105: // 刷新列表
		{
			owner.adapter.notifyDataSetChanged();
		}

		}

		return false;
	}
}
