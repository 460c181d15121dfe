package com.jalrira.launcher.fancy.view;

class WidgetEditIndexListener implements OnIndexSelectedListener {

    final WidgetEditPopup popup;

    WidgetEditIndexListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onIndexSelected(int value) {
        // The colour goes to whichever panel opened the picker. If neither did, only the preview
        // refreshes.
        if (this.popup.pickerMode == this.popup.modePanelColor) {
            this.popup.textColor = value;
        } else if (this.popup.pickerMode == this.popup.modePanelShadow) {
            this.popup.shadowColor = value;
        }
        this.popup.updatePreview(false);
    }
}
