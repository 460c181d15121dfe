/*
 * Click handler, attached to the menu's outer area, that closes the launcher menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener {
	
	final MenuViewCallback menu;
	
	MenuCloseClickListener(MenuViewCallback menu){
		this.menu = menu;
	}

	@Override
	public void onClick(View arg0) {
		menu.launcher.closeMenu();
	}
}
