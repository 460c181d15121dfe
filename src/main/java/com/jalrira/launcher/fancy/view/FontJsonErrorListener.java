/*
 * Reports a failed Volley font request by posting message 101, which makes the handler fall back
 * to the cached response.
 */
package com.jalrira.launcher.fancy.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FontJsonErrorListener implements Response.ErrorListener
{
	final FontListPopup owner;

	FontJsonErrorListener( FontListPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public void onErrorResponse( VolleyError error )
	{
		// 请求出错
		owner.handler.sendEmptyMessage( 101 );
	}

}
