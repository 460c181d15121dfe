package com.jalrira.launcher.fancy.view;

import android.widget.CompoundButton;

/**
 * The edit popup's shadow box: turns the text shadow on or off.
 */
class BoldCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AppEditPopup popup;

	BoldCheckListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		popup.shadowEnabled = isChecked;
		popup.refreshPreview(false);
	}
}
