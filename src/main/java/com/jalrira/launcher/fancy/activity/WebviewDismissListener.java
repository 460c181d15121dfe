/*
 * Handles the cancel button of a page confirm dialog by cancelling the page's result and
 * dismissing the dialog; okClick stays false.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.webkit.JsResult;

import com.jalrira.launcher.fancy.view.MessageDialog;

class WebviewDismissListener implements View.OnClickListener {
	final WebviewChromeClient outer;
	private final JsResult result;
	private final MessageDialog dialog;

	WebviewDismissListener(WebviewChromeClient outer, JsResult result, MessageDialog dialog) {
		super();
		this.outer = outer;
		this.result = result;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.result.cancel();
		this.dialog.dismiss();
	}
}
