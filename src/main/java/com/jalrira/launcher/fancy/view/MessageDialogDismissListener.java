/*
 * Click handler on the message dialog's root view; any click that reaches it dismisses the owning
 * dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MessageDialogDismissListener implements View.OnClickListener {
	final MessageDialog owner;
	MessageDialogDismissListener(final MessageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
