package com.jalrira.launcher.fancy.view;

import android.widget.CompoundButton;

/**
 * The edit popup's "show name" box: whether the sticker's label is shown.
 */
class ShadowCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AppEditPopup popup;

	ShadowCheckListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		popup.visible = isChecked;
		popup.refreshPreview(false);
	}
}
