package com.jalrira.launcher.fancy.base;

import android.content.Context;
import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.listener.BackPressListener;

/**
 * Base of the app's full-screen popups. A subclass builds its content view and hands it to
 * createPopup, which shows it and returns this popup as the handle to close it. Open popups are
 * listed in the PopupManager, so they can all be dismissed at once.
 */
public class BasePopup {

	private PopupDialog dialog;
	BackPressListener backPressListener;

	/**
	 * Shows content over the whole screen. The context is an activity, or the app's for a popup
	 * over the lock view (PopupDialog then gives it a window of the lock view's kind).
	 */
	public BasePopup createPopup(Context context, View content) {
		dialog = new PopupDialog(context, this);
		dialog.setContentView(content);
		dialog.show();
		FancyLauncherApplication.getInstance().getPopupManager().show(context, this);
		return this;
	}

	/**
	 * Back goes to the listener instead of closing the popup; with none set, back closes it.
	 */
	public void setBackPressListener(BackPressListener listener) {
		this.backPressListener = listener;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * The menu's items close it through this; same as dismiss().
	 */
	public void close() {
		dismiss();
	}
}
