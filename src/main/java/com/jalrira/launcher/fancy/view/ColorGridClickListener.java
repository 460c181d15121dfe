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
			popup.panelStateTab1 = popup.panelStateTab2;
			popup.panelTab2.setVisibility(View.GONE);
			popup.panelTab4.setVisibility(View.VISIBLE);
			return;
		}
		popup.colorAdapter.setSelectedPosition(position);
		popup.colorAdapter.notifyDataSetChanged();
		popup.color = popup.colorPalette[position];
		popup.refreshPreview(false);
	}
}
