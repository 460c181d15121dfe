/*
 * Click handler for the menu's cancel button: it plays the button's spring effect and closes the
 * menu popup it was given, and does nothing else.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.base.BasePopup;

class CancelClickListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final SpringImageButton button;
	private final BasePopup dialog;
	
	CancelClickListener(MenuViewCallback parent, SpringImageButton button, BasePopup dialog){
		this.parent = parent;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.button.startSpring();
		this.dialog.close();
	}
}
