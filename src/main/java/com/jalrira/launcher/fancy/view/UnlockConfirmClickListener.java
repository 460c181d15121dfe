/*
 * Runs when the unlock button in the unlock popup is pressed. It closes the popup and posts
 * message 1 to UnlockHandler. It then clears the home screen lock preference with a synchronous
 * commit and shows a short popup over lockView.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class UnlockConfirmClickListener implements View.OnClickListener {

	final UnlockPopupInitializer parent;
	private final PopupWindow window;

	UnlockConfirmClickListener(UnlockPopupInitializer parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		parent.handler.utils.unlockHandler.sendEmptyMessage(1);
		FancyLauncherApplication.getInstance().getPreferences().edit().putBoolean("check_lock_homescreen", false)
				.commit();
		TimedPopupWindow popup = new TimedPopupWindow(parent.handler.utils.context);
		popup.showPopup(R.layout.popup_toast, parent.handler.utils.lockView, "解锁成功");
	}

}
