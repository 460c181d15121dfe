/*
 * Turns a failed Volley load of the store list into message 101 on the activity's handler, which
 * then calls onLoadFailed.
 */
package com.jalrira.launcher.fancy.activity;

class PasterStoreErrorListener implements com.android.volley.Response.ErrorListener {
	final PasterStoreActivity activity;
	
	PasterStoreErrorListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		this.activity.handler.sendEmptyMessage(101);
	}
	
}
