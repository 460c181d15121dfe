package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

class AddTextOptionClickListener implements AdapterView.OnItemClickListener {

    final AddTextPopup popup;

    AddTextOptionClickListener(AddTextPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println(position);
        System.out.println(this.popup.values.length);
        // Position values.length is the extra row after the values. It opens the sub panel and
        // leaves optionValue and the preview as they are.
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
