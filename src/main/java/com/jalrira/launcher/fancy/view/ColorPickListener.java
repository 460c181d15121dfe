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
		if (popup.panelStateTab1 == popup.panelStateTab2) {
			popup.color = color;
		} else if (popup.panelStateTab1 == popup.panelStateTab3) {
			popup.shadowColor = color;
		}
		popup.refreshPreview(false);
	}
}
