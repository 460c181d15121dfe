/*
 * Cancels a page confirm dialog's result when the dialog is left with the back key. It does
 * nothing if the confirm button has already set okClick, so the result is not answered twice.
 */
package com.jalrira.launcher.fancy.activity;

import android.webkit.JsResult;

import com.jalrira.launcher.fancy.base.BackListener;

class WebviewCancelCallback implements BackListener {
	final WebviewChromeClient outer;
	private final JsResult result;

	WebviewCancelCallback(WebviewChromeClient outer, JsResult result) {
		super();
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onBack() {
		if (!this.outer.activity.okClick)
			this.result.cancel();
	}

}
