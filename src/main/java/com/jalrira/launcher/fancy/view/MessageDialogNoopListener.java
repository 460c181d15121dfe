/*
 * Click handler that does nothing; on the dialog content it consumes clicks so they do not reach
 * the dismissing root.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class MessageDialogNoopListener implements View.OnClickListener {
	final MessageDialog owner;
    MessageDialogNoopListener(final MessageDialog owner) {
        this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
	}
}
