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
        // One extra row follows the values. Picking it opens the sub panel and leaves optionValue
        // unchanged. currentPanel tells the index listener which value to set.
        if (position == this.popup.values.length) {
            this.popup.currentPanel = this.popup.optionPanel;
            this.popup.optionList.setVisibility(View.GONE);
            this.popup.subPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.optionAdapter.setSelectedPosition(position);
        this.popup.optionAdapter.notifyDataSetChanged();
        this.popup.optionValue = this.popup.values[position];
        this.popup.refreshPreview(false);
    }
}
