package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

class WidgetEditOptionClickListener implements AdapterView.OnItemClickListener {

    final WidgetEditPopup popup;

    WidgetEditOptionClickListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One extra cell follows the colours. Picking it opens the colour picker and leaves the
        // text colour unchanged. pickerMode tells the picker's listener which colour to set.
        if (position == this.popup.colors.length) {
            this.popup.pickerMode = this.popup.modePanelColor;
            this.popup.panelColor.setVisibility(View.GONE);
            this.popup.panelPicker.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.colorAdapter.setSelectedPosition(position);
        this.popup.colorAdapter.notifyDataSetChanged();
        this.popup.textColor = this.popup.colors[position];
        this.popup.updatePreview(false);
    }
}
