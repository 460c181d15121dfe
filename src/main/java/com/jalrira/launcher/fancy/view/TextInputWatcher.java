package com.jalrira.launcher.fancy.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what is typed into the edit popup's text and shows it in the preview.
 */
class TextInputWatcher implements TextWatcher {

	final AppEditPopup popup;

	TextInputWatcher(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		popup.text = s.toString();
		popup.refreshPreview(false);
	}
}
