/*
 * Confirm-dialog action that uploads the theme with the content, author and description the
 * launcher holds in its pending fields, which must be set beforehand.
 */
package com.jalrira.launcher.fancy.view;

class LauncherDialogCallback implements ActionListener {

	final LauncherDialogHandler handler;

	LauncherDialogCallback(LauncherDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAction() {
			handler.launcher.uploadTheme(
					handler.launcher.pendingContent,
					handler.launcher.pendingAuthor,
					handler.launcher.pendingDesc);
	}
}
