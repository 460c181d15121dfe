/*
 * Handles a tap in the theme picker grid: the tapped ThemeItem becomes the popup's selection, is
 * passed to the popup's PathCallback, and the popup then closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.adapter.ThemeItemAdapter;

class ThemePickerItemListener implements AdapterView.OnItemClickListener {

    final ThemePickerPopup owner;
    private final ThemeItemAdapter adapter;

    ThemePickerItemListener(ThemePickerPopup popup, ThemeItemAdapter adapter) {
        this.owner = popup;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedItem = this.adapter.getThemeItem(position);
        this.owner.listener.onThemeItem(this.owner.selectedItem);
        this.owner.popup.dismiss();
    }
}
