package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.util.Logger;

import org.json.JSONObject;

class ImageResponseListener implements com.android.volley.Response.Listener {
	final ImageListController controller;

	ImageResponseListener(ImageListController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onResponse(Object arg0) {
		JSONObject json = (JSONObject) arg0;
		handleResponse(json);
	}

	public void handleResponse(JSONObject arg0) {
		Logger.info("image response", arg0.toString());
		controller.parseJSON(arg0);
	}
}
