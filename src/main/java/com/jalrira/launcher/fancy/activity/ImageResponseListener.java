/*
 * Receives a successful Volley response, logs it and passes it to the controller's parseJSON.
 */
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
	public void onResponse(Object response) {
		// The request must deliver a JSONObject; any other type fails this cast with
		// ClassCastException.
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		Logger.info("image response", response.toString());
		controller.parseJSON(response);
	}
}
