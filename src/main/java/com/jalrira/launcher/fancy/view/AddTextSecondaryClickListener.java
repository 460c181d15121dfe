package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

class AddTextSecondaryClickListener implements AdapterView.OnItemClickListener {

    final AddTextPopup popup;

    AddTextSecondaryClickListener(AddTextPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra cell after the colours opens the colour picker. currentMode sends the colour
        // picked there to the shadow.
        if (position == this.popup.colors.length) {
            this.popup.currentMode = this.popup.MODE_SHADOW;
            this.popup.shadowLayout.setVisibility(View.GONE);
            this.popup.dialogLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.presetAdapter.setSelectedPosition(position);
        this.popup.presetAdapter.notifyDataSetChanged();
        this.popup.shadowColor = this.popup.colors[position];
        this.popup.refreshPreview(false);
    }
}
