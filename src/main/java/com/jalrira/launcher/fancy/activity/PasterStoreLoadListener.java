/*
 * Receives the store list response from Volley, casts it to JSONObject and passes it to the
 * activity's parsePasterList; any other response type throws ClassCastException.
 */
package com.jalrira.launcher.fancy.activity;

import org.json.JSONObject;

class PasterStoreLoadListener implements com.android.volley.Response.Listener {
	final PasterStoreActivity activity;
	
	PasterStoreLoadListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object o) {
		handleResponse((JSONObject) o);
	}
	
	public void handleResponse(JSONObject jsonObject) {
		this.activity.parsePasterList(jsonObject);
	}
	
}
