/*
 * Stores the shadow check box state in the popup's shadowEnabled flag and redraws the preview
 * right away.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.CompoundButton;

class WidgetEditCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WidgetEditPopup popup;

    WidgetEditCheckListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean ischeck) {
        this.popup.shadowEnabled = ischeck;
        this.popup.updatePreview(false);
    }
}
