package com.jalrira.launcher.fancy.callback;

import com.jalrira.launcher.fancy.model.ShortcutInfo;

/**
 * Receives the shortcut picked in the folder popup. Not the adapter of the same name in adapter/.
 */
public interface AppListAdapter {
	void onWidgetAdded(ShortcutInfo shortcut);
}
