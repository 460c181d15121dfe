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
        // The index goes to whichever selector is active; if neither matches, no colour changes,
        // but access$1800 still runs with false.
        if (this.popup.activeSelector == this.popup.colorSelector) {
            this.popup.textColor = paramInt;
        } else if (this.popup.activeSelector == this.popup.secondarySelector) {
            this.popup.secondaryColor = paramInt;
        }
        AddTextPopup.access$1800(this.popup, false);
    }
}
