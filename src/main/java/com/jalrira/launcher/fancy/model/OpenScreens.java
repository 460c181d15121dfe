package com.jalrira.launcher.fancy.model;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The store, settings and preview screens that are open, so they can all be closed at once when
 * the lock screen takes over or the app exits.
 */
public class OpenScreens {

	private final ArrayList<Activity>	activities	= new ArrayList<Activity>();

	public void register(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * Forgets a screen once it is destroyed.
	 */
	public void unregister(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every registered screen and forgets them.
	 */
	public void clear() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
