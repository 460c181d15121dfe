/*
 * Default click handler for the negative button when MessageDialog gets a resource label and no
 * listener; it only dismisses the dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MessageDialogDefaultNegativeIntListener implements View.OnClickListener {
	final MessageDialog owner;
	MessageDialogDefaultNegativeIntListener(final MessageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
