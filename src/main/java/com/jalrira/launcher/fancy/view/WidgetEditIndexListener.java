package com.jalrira.launcher.fancy.view;

class WidgetEditIndexListener implements OnIndexSelectedListener {

    final WidgetEditPopup popup;

    WidgetEditIndexListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onIndexSelected(int value) {
        // The index goes to whichever panel opened the sub panel. If neither panel is current,
        // only the preview refreshes.
        if (this.popup.currentPanel == this.popup.optionPanel) {
            this.popup.optionValue = value;
        } else if (this.popup.currentPanel == this.popup.secondaryPanel) {
            this.popup.secondaryValue = value;
        }
        this.popup.refreshPreview(false);
    }
}
