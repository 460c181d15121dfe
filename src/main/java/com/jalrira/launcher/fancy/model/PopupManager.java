/*
 * Tracks shown popups so all can be closed at once: show adds each popup once and records a stat
 * with its class name, remove drops one, dismissAll dismisses and drops all.
 */
package com.jalrira.launcher.fancy.model;

import android.content.Context;

import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.util.PreferenceUtil;

import java.util.ArrayList;

public class PopupManager {
	
	private static final String POPUP_KEY = "POPUPWINDOW_RUN";
	private ArrayList<BasePopup> popups;

	public PopupManager() {
		
	}

	public void dismissAll() {
		if (popups != null) {
			BasePopup popup = null;
			// Each popup leaves the list before dismiss runs, so a dismiss that calls remove finds
			// nothing to drop.
			while (popups.size() > 0) {
				popup = popups.get(0);
				popups.remove(0);
				if (popup != null) {
					popup.dismiss();
				}
			}
			popups.clear();
		}
	}

	public void show(Context context, BasePopup popup) {
		if (popups == null) {
			popups = new ArrayList<BasePopup>();
		}
		
		if (popup != null && !popups.contains(popup)) {
			popups.add(popup);
		}

		if (popup != null) {
		    PreferenceUtil.recordStat(context, POPUP_KEY, popup.getClass().getSimpleName());
		}
	}


	public void remove(BasePopup popup) {
		if (popups != null && popup != null && popups.contains(popup)) {
			popups.remove(popup);
		}
	}

}
