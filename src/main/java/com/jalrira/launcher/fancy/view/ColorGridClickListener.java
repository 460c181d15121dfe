package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Text colour grid of the edit popup. The cell after the swatches opens the colour picker, which
 * then sets the text colour.
 */
class ColorGridClickListener implements AdapterView.OnItemClickListener {

	final AppEditPopup popup;

	ColorGridClickListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == popup.colorPalette.length) {
			popup.currentMode = popup.MODE_COLOR;
			popup.colorPanel.setVisibility(View.GONE);
			popup.pickerPanel.setVisibility(View.VISIBLE);
			return;
		}
		popup.colorAdapter.setSelectedPosition(position);
		popup.colorAdapter.notifyDataSetChanged();
		popup.color = popup.colorPalette[position];
		popup.refreshPreview(false);
	}
}
