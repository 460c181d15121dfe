/*
 * Copies the check box state into the popup's visible flag and redraws the preview at once.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.CompoundButton;

class AddTextCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddTextPopup popup;

    AddTextCheckListener(AddTextPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean ischeck) {
        this.popup.visible = ischeck;
        this.popup.refreshPreview(false);
    }
}
