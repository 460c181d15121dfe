/*
 * When a page prompt dialog is left with back, confirms the page's prompt with the text stored in
 * commitString, or cancels it when no text was stored.
 */
package com.jalrira.launcher.fancy.activity;

import android.webkit.JsPromptResult;

import com.jalrira.launcher.fancy.base.BackListener;

class WebviewPromptCallback implements BackListener {
	final WebviewChromeClient outer;
	private final JsPromptResult result;

	WebviewPromptCallback(WebviewChromeClient outer, JsPromptResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onBack() {
		if (outer.activity.commitString == null) {
			this.result.cancel();
		} else {
			this.result.confirm(outer.activity.commitString);
		}

	}

}
