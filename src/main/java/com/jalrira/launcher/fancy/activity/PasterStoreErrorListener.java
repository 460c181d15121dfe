package com.jalrira.launcher.fancy.activity;

class PasterStoreErrorListener implements com.android.volley.z {
	final PasterStoreActivity activity;
	
	PasterStoreErrorListener(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.android.volley.af error) {
		// Every error becomes message 101, which the store handler treats as a load failure.
		this.activity.handler.sendEmptyMessage(101);
	}
	
}
