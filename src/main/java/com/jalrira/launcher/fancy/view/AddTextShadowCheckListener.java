package com.jalrira.launcher.fancy.view;

import android.widget.CompoundButton;

class AddTextShadowCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddTextPopup popup;

    AddTextShadowCheckListener(AddTextPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.popup.shadowEnabled = isChecked;
        this.popup.refreshPreview(false);
        // Runs only while shadowPending is set and row 0 is selected. It applies colors[0] as the
        // shadow colour once, then clears the flag.
        if (this.popup.shadowPending && this.popup.presetAdapter.getSelectedPosition() == 0) {
            this.popup.shadowColor = this.popup.colors[0];
            this.popup.previewText.setShadowLayer(1.0f, 4.0f, 4.0f, this.popup.shadowColor);
            this.popup.shadowPending = false;
        }
    }
}
