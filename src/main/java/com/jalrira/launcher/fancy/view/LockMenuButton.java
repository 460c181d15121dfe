package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * A button on the lock view's panel that opens the page editor: lock_menu_add the add menu, at
 * the place last tapped on the page, and lock_menu_page the page menu. While the home screen is
 * locked against edits (check_lock_homescreen) it shows the locked tip instead.
 */
public class LockMenuButton extends SpringImageButton implements View.OnClickListener {

	public LockMenuButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	public LockMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startSpring();
		LauncherUtils launcher = LauncherUtils.getInstance(getContext());
		if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
			launcher.showLockedTip(LockMenuButton.class.getSimpleName());
		} else if (getId() == R.id.lock_menu_add) {
			launcher.showAddMenu();
		} else {
			launcher.showMenu();
		}
	}
}
