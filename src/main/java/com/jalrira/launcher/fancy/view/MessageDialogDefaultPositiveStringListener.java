/*
 * Default click handler for the positive button when MessageDialog gets a string label and no
 * listener; it only dismisses the owning dialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MessageDialogDefaultPositiveStringListener implements View.OnClickListener {
	final MessageDialog owner;
	MessageDialogDefaultPositiveStringListener(final MessageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
