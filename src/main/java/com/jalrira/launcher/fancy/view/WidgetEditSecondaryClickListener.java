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
        // The extra row after the values opens the sub panel for the secondary value. currentPanel
        // routes the later index there.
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
