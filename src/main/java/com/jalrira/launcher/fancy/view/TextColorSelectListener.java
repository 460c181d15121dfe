package com.jalrira.launcher.fancy.view;

class TextColorSelectListener
        implements OnIndexSelectedListener
{
    final AddTextPopup popup;

    TextColorSelectListener(AddTextPopup paramAddTextPopup)
    {
        this.popup = paramAddTextPopup;
    }

    @Override
    public void onIndexSelected(int paramInt)
    {
        // The colour goes to whichever grid opened the picker; if neither did, no colour changes,
        // but the preview still refreshes.
        if (this.popup.currentMode == this.popup.MODE_COLOR) {
            this.popup.textColor = paramInt;
        } else if (this.popup.currentMode == this.popup.MODE_SHADOW) {
            this.popup.shadowColor = paramInt;
        }
        this.popup.refreshPreview(false);
    }
}
