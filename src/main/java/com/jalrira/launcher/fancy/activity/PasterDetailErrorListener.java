/*
 * Volley error listener tied to a paster detail activity; its callback takes no action on the
 * error it receives.
 */
package com.jalrira.launcher.fancy.activity;

class PasterDetailErrorListener implements com.android.volley.Response.ErrorListener {
	
	final PasterDetailActivity activity;
	
	PasterDetailErrorListener(PasterDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}

}
