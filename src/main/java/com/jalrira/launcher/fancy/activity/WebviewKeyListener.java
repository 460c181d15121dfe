/*
 * Makes the back key step back through the web view's history. A back key-down with history goes
 * back and is consumed. Anything else returns false and is passed on, so back with no history
 * reaches the default handling.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebviewKeyListener implements View.OnKeyListener {
	final WebviewActivity activity;
	private final WebView webView;

	WebviewKeyListener(WebviewActivity activity, WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
				this.webView.goBack();
				result = true;
			}
		}
		return result;
	}

}
