/*
 * Receives the text entered in a page prompt dialog, stores it in the activity's commitString for
 * WebviewPromptCallback to return to the page, and dismisses the dialog.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.view.StringCallback;
import com.jalrira.launcher.fancy.view.TextInputDialog;

class WebviewPromptInputListener implements StringCallback {
	final WebviewChromeClient outer;
	private final TextInputDialog dialog;

	WebviewPromptInputListener(WebviewChromeClient outer, TextInputDialog dialog) {
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onNameChosen(String string) {
		outer.activity.commitString = string;
		this.dialog.dismiss();
	}

}
