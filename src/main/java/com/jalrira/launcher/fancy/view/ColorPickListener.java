package com.jalrira.launcher.fancy.view;

/**
 * Colour from the edit popup's picker: the text colour or the shadow colour, whichever grid
 * opened the picker.
 */
class ColorPickListener implements OnIndexSelectedListener {

	final AppEditPopup popup;

	ColorPickListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onIndexSelected(int color) {
		if (popup.currentMode == popup.MODE_COLOR) {
			popup.color = color;
		} else if (popup.currentMode == popup.MODE_SHADOW) {
			popup.shadowColor = color;
		}
		popup.refreshPreview(false);
	}
}
