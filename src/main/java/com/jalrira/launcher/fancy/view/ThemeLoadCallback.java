/*
 * Handler callback for ThemeLoaderThread: on message 0 with a loaded list it replaces the
 * launcher's themes, sorts them with ThemeComparator and refreshes the display.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;

class ThemeLoadCallback implements Handler.Callback {
	
	final ThemeLoaderThread loader;
	
	ThemeLoadCallback(ThemeLoaderThread loader){
		this.loader = loader;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (this.loader.themes != null) {
				loader.launcher.themes.clear();
				loader.launcher.themes.addAll(this.loader.themes);
				Collections.sort(loader.launcher.themes, new ThemeComparator(this.loader.launcher));
				this.loader.launcher.refreshThemes();
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler run its own handleMessage as well.
		return false;
	}
}
