package com.jalrira.launcher.fancy.activity;

import android.os.Message;

import com.jalrira.launcher.fancy.util.Logger;

class ImageErrorListener implements com.android.volley.z {
	final ImageListController controller;
	private final int index;

	ImageErrorListener(ImageListController controller, int index) {
		super();
		this.controller = controller;
		this.index = index;
	}

	@Override
	public void a(com.android.volley.af error) {
		Logger.error("image error", error.getMessage());
		Message msg = new Message();
		msg.arg1 = this.index;
		msg.what = 101;
		this.controller.handler.sendMessage(msg);
	}
}
