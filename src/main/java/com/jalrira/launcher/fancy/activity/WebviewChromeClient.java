/*
 * Shows the page's JavaScript alert, confirm and prompt dialogs as app dialogs and drives the
 * activity's progress bar. Each confirm or prompt is answered through helper listeners that share
 * state on the activity: okClick records that confirm was pressed, and commitString holds the
 * prompt text. Both are reset before each dialog is shown, so an earlier dialog's answer does not
 * carry into the next one. Returning true from these handlers tells the WebView that the app
 * answers the result itself.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.view.MessageDialog;
import com.jalrira.launcher.fancy.view.TextInputDialog;

class WebviewChromeClient extends WebChromeClient {

	final WebviewActivity activity;

	WebviewChromeClient(WebviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Logger.log("MyWebChromeClient", "onJsAlert");
		MessageDialog dialog = new MessageDialog(this.activity.mContext);
		dialog.setMessage(message);
		dialog.setPositiveButton("确认", null);
		dialog.show();
		// The alert is confirmed at once, so the page's script continues without waiting for the
		// dialog to close.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		Logger.log("MyWebChromeClient", "onJsBeforeUnload");
		return super.onJsBeforeUnload(view, url, message, result);
	}

	/**
	 * 处理confirm弹出框
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		Logger.log("MyWebChromeClient", "onJsConfirm");
		// Reset so that WebviewCancelCallback cancels on back unless the confirm button is pressed
		// for this dialog.
		this.activity.okClick = false;
		MessageDialog dialog = new MessageDialog(this.activity.mContext);
		dialog.setMessage(message);
		dialog.setBackListener(new WebviewCancelCallback(this, result));
		dialog.setPositiveButton("确认", new WebviewConfirmListener(this, result, dialog));
		dialog.setNegativeButton(R.string.dialog_cancel, new WebviewDismissListener(this, result, dialog));
		dialog.show();
		return true;
	}

	/**
	 * 处理prompt弹出框
	 */
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		Logger.log("MyWebChromeClient", "onJsPrompt");
		// Stays null unless WebviewPromptInputListener stores entered text; while it is null,
		// WebviewPromptCallback cancels instead of confirming.
		this.activity.commitString = null;
		TextInputDialog dialog = new TextInputDialog(this.activity.mContext);
		// The page's message is shown as the input hint; defaultValue is not used.
		dialog.setHint(message);
		dialog.setBackListener(new WebviewPromptCallback(this, result));
		dialog.setListener(new WebviewPromptInputListener(this, dialog));
		dialog.show();
		return true;
	}

	/**
	 * 处理进度变化
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		this.activity.progressBar.setProgress(newProgress);
		// The bar stays visible while loading and is hidden at 100, the last value.
		if (newProgress < 100) {
			this.activity.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
