package com.jalrira.launcher.fancy.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's text in step with its input and passes each change to the text callback.
 */
class TextChangeWatcher implements TextWatcher {

	final TextInputDialog dialog;

	TextChangeWatcher(TextInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dialog.text = s.toString();
		if (dialog.textCallback != null) {
			dialog.textCallback.onTextEntered(dialog.text);
		}
	}
}
