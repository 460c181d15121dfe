/*
 * Logs a failed Volley request and turns it into message 101 on the controller's handler, with the
 * failed item's index in arg1. onRequestError then runs on the handler's thread.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Message;

import com.jalrira.launcher.fancy.util.Logger;

class ImageErrorListener implements com.android.volley.Response.ErrorListener {
	final ImageListController controller;
	private final int index;

	ImageErrorListener(ImageListController controller, int index) {
		super();
		this.controller = controller;
		this.index = index;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Logger.error("image error", error.getMessage());
		Message msg = new Message();
		msg.arg1 = this.index;
		msg.what = 101;
		this.controller.handler.sendMessage(msg);
	}
}
