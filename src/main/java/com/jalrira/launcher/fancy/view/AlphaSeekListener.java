package com.jalrira.launcher.fancy.view;

import android.widget.SeekBar;

/**
 * The edit popup's transparency bar: progress 0 is opaque, 255 clear. Only a drag by the user
 * changes the alpha.
 */
class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

	final AppEditPopup popup;

	AlphaSeekListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			popup.alpha = 255 - progress;
			popup.refreshPreview(false);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
