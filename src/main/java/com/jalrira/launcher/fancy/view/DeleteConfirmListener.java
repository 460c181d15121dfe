/*
 * Handles the menu's delete button: after the spring effect and closing the menu popup, it asks
 * for confirmation in a MessageDialog. Cancel just dismisses it, while OK hands the dialog to
 * DeleteThemeListener, which deletes the theme and then dismisses it.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;

class DeleteConfirmListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final SpringImageButton button;
	private final BasePopup dialog;
	
	DeleteConfirmListener(MenuViewCallback parent, SpringImageButton button, BasePopup dialog){
		this.parent = parent;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.button.startSpring();
		this.dialog.close();
		final MessageDialog confirmDialog = new MessageDialog(parent.launcher.context);
		confirmDialog.setMessage(R.string.delete_lockscreen);
		confirmDialog.setNegativeButton(R.string.cancel, null);
		confirmDialog.setPositiveButton(R.string.ok, new DeleteThemeListener(this, confirmDialog));
		confirmDialog.show();
	}
}
