package com.jalrira.launcher.fancy.callback;

import com.jalrira.launcher.fancy.model.ShortcutInfo;

/**
 * Receives the contact picked in the contacts popup (FolderPopup).
 */
public interface ContactPickCallback {
	void onContactPicked(ShortcutInfo contact);
}
