package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shadow colour grid of the edit popup. The cell after the swatches opens the colour picker,
 * which then sets the shadow colour.
 */
class PresetGridClickListener implements AdapterView.OnItemClickListener {

	final AppEditPopup popup;

	PresetGridClickListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == popup.colorPalette.length) {
			popup.currentMode = popup.MODE_SHADOW;
			popup.shadowPanel.setVisibility(View.GONE);
			popup.pickerPanel.setVisibility(View.VISIBLE);
			return;
		}
		popup.presetAdapter.setSelectedPosition(position);
		popup.presetAdapter.notifyDataSetChanged();
		popup.shadowColor = popup.colorPalette[position];
		popup.refreshPreview(false);
	}
}
