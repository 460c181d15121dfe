package com.jalrira.launcher.fancy.callback;

import com.jalrira.launcher.fancy.model.FolderInfo;

/**
 * Receives what the app and folder pickers chose: an app by its component, or a folder.
 */
public interface AppPickCallback {
	void onComponentPicked(String packageName, String className);

	void onModelPicked(FolderInfo folderInfo);
}
