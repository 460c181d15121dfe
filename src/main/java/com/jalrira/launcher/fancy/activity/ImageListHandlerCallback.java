/*
 * Dispatches the controller's handler messages: 100 refreshes the adapter, 101 reports a failed
 * request for index arg1, and 102 clears the entries and requests images with arg1.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;

class ImageListHandlerCallback implements Handler.Callback {
	final ImageListController controller;

	ImageListHandlerCallback(ImageListController controller) {
		super();
		this.controller = controller;
	}

	public boolean handleMessage(Message msg) {
		int toProcess = msg.what;
		int arg = msg.arg1;
		// Queued messages with the same code are dropped, so several 100s sent in a burst cause a
		// single refresh.
		controller.handler.removeMessages(msg.what);
		switch (toProcess) {
		case 100:
			controller.adapter.notifyDataSetChanged();
			break;
		case 101:
			controller.onRequestError(arg);
			break;
		case 102:
			controller.entries.clear();
			controller.requestImages(arg);
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
