/*
 * Turns seek bar moves made by the user into the popup's alpha and redraws its preview; progress
 * set from code is ignored.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.SeekBar;

class AddTextAlphaListener implements SeekBar.OnSeekBarChangeListener {

    final AddTextPopup popup;

    AddTextAlphaListener(AddTextPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onProgressChanged(SeekBar view, int value, boolean fromUser) {
        if (fromUser) {
            // The bar is inverted: progress 0 gives alpha 255, and progress 55 gives alpha 200.
            this.popup.alpha = 255 - value;
            this.popup.refreshPreview(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar aview) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
