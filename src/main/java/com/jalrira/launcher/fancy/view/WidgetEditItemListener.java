package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jess.ui.TwoWayAdapterView;
import com.jalrira.launcher.fancy.model.SelectionState;
import com.jalrira.launcher.fancy.util.Logger;

class WidgetEditItemListener implements TwoWayAdapterView.OnItemClickListener {

    final WidgetEditPopup popup;

    WidgetEditItemListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(TwoWayAdapterView parent, View view, int position, long id) {
        Logger.log("position", Integer.valueOf(position));
        // The value for this position is cast to SelectionState, so any other type throws. Its
        // index is the style, shown highlighted and in the preview.
        SelectionState state = (SelectionState) parent.getItemAtPosition(position);
        this.popup.styleIndex = state.getIndex();
        this.popup.styleAdapter.setSelectedIndex(position);
        this.popup.styleAdapter.notifyDataSetChanged();
        this.popup.updatePreview(false);
    }
}
