package com.jalrira.launcher.fancy.view;

import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;

/**
 * The layout popup has closed: the lock view's page indicator is the launcher's indicator again,
 * so that swiping the pages moves its dot.
 */
class LayoutPopupDismissListener implements PopupWindow.OnDismissListener {

	final LauncherUtils launcher;

	LayoutPopupDismissListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onDismiss() {
		launcher.indicator = (CustomIndView) launcher.rootView.findViewById(R.id.lock_indicator);
	}
}
