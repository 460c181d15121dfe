package com.jalrira.launcher.fancy.callback;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Fills a popup that LayoutPopup has just inflated and shown.
 */
public interface PopupCallback {
	void onPopupCreated(PopupWindow popupWindow, View contentView);
}
