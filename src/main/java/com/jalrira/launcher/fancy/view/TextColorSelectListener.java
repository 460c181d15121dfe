package com.jalrira.launcher.fancy.view;

class TextColorSelectListener
        implements OnIndexSelectedListener
{
    final AddTextPopup popup;

    TextColorSelectListener(AddTextPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onIndexSelected(int color)
    {
        // The colour goes to whichever grid opened the picker; if neither did, no colour changes,
        // but the preview still refreshes.
        if (this.popup.currentMode == this.popup.MODE_COLOR) {
            this.popup.textColor = color;
        } else if (this.popup.currentMode == this.popup.MODE_SHADOW) {
            this.popup.shadowColor = color;
        }
        this.popup.refreshPreview(false);
    }
}
