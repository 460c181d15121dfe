package com.jalrira.launcher.fancy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * The full-screen window of a BasePopup. It passes back presses to the popup's listener and takes
 * the popup off the PopupManager's list when it closes.
 */
class PopupDialog extends Dialog {

	private final BasePopup popup;

	PopupDialog(Context context, BasePopup popup) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.popup = popup;
		// Opened from the lock view, a window of the service, it needs the lock view's kind of
		// window to show over it.
		if (!(context instanceof Activity)) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
		}
	}

	@Override
	public void onBackPressed() {
		if (popup.backPressListener != null) {
			popup.backPressListener.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FancyLauncherApplication.getInstance().getPopupManager().remove(popup);
	}
}
