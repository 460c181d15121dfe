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
			popup.panelStateTab1 = popup.panelStateTab3;
			popup.panelTab3.setVisibility(View.GONE);
			popup.panelTab4.setVisibility(View.VISIBLE);
			return;
		}
		popup.presetAdapter.setSelectedPosition(position);
		popup.presetAdapter.notifyDataSetChanged();
		popup.shadowColor = popup.colorPalette[position];
		popup.refreshPreview(false);
	}
}
