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
        // The extra row after the values opens the sub panel. currentPanel sends the later index
        // to secondaryValue.
        if (position == this.popup.values.length) {
            this.popup.currentPanel = this.popup.secondaryPanel;
            this.popup.secondaryList.setVisibility(View.GONE);
            this.popup.subPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.secondaryAdapter.setSelectedPosition(position);
        this.popup.secondaryAdapter.notifyDataSetChanged();
        this.popup.secondaryValue = this.popup.values[position];
        this.popup.refreshPreview(false);
    }
}
