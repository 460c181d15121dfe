package com.jalrira.launcher.fancy.view;

import android.widget.SeekBar;

/**
 * Maps the seek bar to the sticker's alpha and redraws it after each user drag.
 */
class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final StickerAlphaView owner;

	AlphaSeekBarListener(StickerAlphaView owner) {
		this.owner = owner;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set from code is ignored, so only a user drag changes the alpha.
		if (!fromUser) {
			return;
		}
		// Inverted scale: progress 0 gives alpha 255 and progress 55 gives 200.
		owner.alpha = 0xFF - progress;
		owner.refresh(false);
	}

}
