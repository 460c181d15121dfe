/*
 * Menu click handler that closes the menu popup and opens the popup_menu_details layout popup over
 * the root view, with PopupViewCallback filling it once created.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;

class ShowPopupListener implements View.OnClickListener {

	final MenuViewCallback parent;
	private final BasePopup dialog;

	ShowPopupListener(MenuViewCallback menu, BasePopup dialog) {
		this.parent = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

			this.dialog.close();
			PopupViewCallback callback = new PopupViewCallback(this);
			new LayoutPopup(parent.launcher.context).showLayout(
					R.layout.popup_menu_details, callback,
					parent.launcher.rootView, true);
	}
}
