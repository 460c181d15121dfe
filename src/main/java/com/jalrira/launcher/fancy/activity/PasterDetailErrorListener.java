package com.jalrira.launcher.fancy.activity;

class PasterDetailErrorListener implements com.android.volley.z {
	
	final PasterDetailActivity activity;
	
	PasterDetailErrorListener(PasterDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Errors are ignored, so the preview keeps whatever it was already showing.
	 */
	@Override
	public void a(com.android.volley.af error) {
	}

}
