package com.jalrira.launcher.fancy.listener;

/**
 * Told when the stickers of a page change or their focus is cleared.
 */
public interface ContainerChangeListener {
	void onChanged(boolean changed);
}
