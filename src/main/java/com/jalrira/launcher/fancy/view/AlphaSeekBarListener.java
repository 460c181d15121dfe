package com.jalrira.launcher.fancy.view;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StickerAlphaView owner;

    AlphaSeekBarListener(StickerAlphaView stickerAlphaView) {
        owner = stickerAlphaView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the initial setProgress in refresh(true), are ignored.
        if (!fromUser) {
            return;
        }
        // Progress 55 gives alpha 200.
        owner.alpha = 255 - progress;
        owner.refresh(false);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
