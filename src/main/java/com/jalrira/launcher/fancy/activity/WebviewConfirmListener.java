/*
 * Handles the confirm button of a page confirm dialog. It sets okClick so the back callback will
 * not cancel, confirms the result and dismisses the dialog.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.webkit.JsResult;

import com.jalrira.launcher.fancy.view.MessageDialog;

class WebviewConfirmListener implements View.OnClickListener {
	final WebviewChromeClient outer;
	private final JsResult result;
	private final MessageDialog dialog;

	WebviewConfirmListener(WebviewChromeClient outer, JsResult result, MessageDialog dialog) {
		super();
		this.outer = outer;
		this.result = result;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.outer.activity.okClick = true;
		this.result.confirm();
		this.dialog.dismiss();
	}

}
