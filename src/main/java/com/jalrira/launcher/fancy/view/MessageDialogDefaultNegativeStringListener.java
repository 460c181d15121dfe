/*
 * Default click handler for the negative button when MessageDialog gets a string label and no
 * listener; it only dismisses the owning dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MessageDialogDefaultNegativeStringListener implements View.OnClickListener {
	final MessageDialog owner;
	MessageDialogDefaultNegativeStringListener(final MessageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
