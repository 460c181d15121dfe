package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

class WidgetEditSecondaryClickListener implements AdapterView.OnItemClickListener {

    final WidgetEditPopup popup;

    WidgetEditSecondaryClickListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra cell after the colours opens the colour picker for the shadow colour.
        // pickerMode routes the picked colour there.
        if (position == this.popup.colors.length) {
            this.popup.pickerMode = this.popup.modePanelShadow;
            this.popup.panelShadow.setVisibility(View.GONE);
            this.popup.panelPicker.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.shadowColorAdapter.setSelectedPosition(position);
        this.popup.shadowColorAdapter.notifyDataSetChanged();
        this.popup.shadowColor = this.popup.colors[position];
        this.popup.updatePreview(false);
    }
}
