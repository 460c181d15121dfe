/*
 * Passes a successful Volley font response to FontListPopup.parseFontJson, which turns it into
 * list messages.
 */
package com.jalrira.launcher.fancy.view;

import com.android.volley.Response;

import org.json.JSONObject;

class FontJsonListener implements Response.Listener<JSONObject>
{
	final FontListPopup owner;

	FontJsonListener( FontListPopup owner )
	{
		this.owner = owner;
	}

	@Override
	public void onResponse( JSONObject response )
	{
		owner.parseFontJson( response );
	}

}
