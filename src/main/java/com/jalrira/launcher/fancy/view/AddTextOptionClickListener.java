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
        System.out.println(this.popup.colors.length);
        // Position colors.length is the extra cell after the colours. It opens the colour picker
        // and leaves the text colour and the preview as they are.
        if (position == this.popup.colors.length) {
            this.popup.currentMode = this.popup.MODE_COLOR;
            this.popup.colorLayout.setVisibility(View.GONE);
            this.popup.dialogLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.popup.colorAdapter.setSelectedPosition(position);
        this.popup.colorAdapter.notifyDataSetChanged();
        this.popup.textColor = this.popup.colors[position];
        this.popup.refreshPreview(false);

    }
}
