package com.jalrira.launcher.fancy.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalrira.launcher.fancy.activity.BackLauncherActivity;

/**
 * The app's home entry: BackLauncherActivity, in the HOME category, so that the home key brings
 * the lock screen back once the app is the default home app.
 */
public class LauncherHelper {

	/**
	 * A second home entry (an alias of BackLauncherActivity), off except for a moment in reset.
	 */
	private static final String RESET_ALIAS = "com.jalrira.launcher.fancy.activity.ResetLauncherAlias";

	private Context context;

	public LauncherHelper(Context context) {
		this.context = context;
	}

	/**
	 * Turns the home entry on or off; while it is off the home key goes to the phone's launcher.
	 */
	public void setEnabled(boolean enabled) {
		setComponent(new ComponentName(context, BackLauncherActivity.class), enabled);
	}

	/**
	 * Makes the system forget the default home app and asks for the home screen, so the user
	 * chooses again. The set of home apps changes for a moment (the reset alias is switched on and
	 * off), which clears the saved choice. The app's own entry is left on or off by enabled; off,
	 * the home key goes back to the phone's launcher.
	 */
	public void reset(boolean enabled) {
		setEnabled(enabled);
		ComponentName alias = new ComponentName(context.getPackageName(), RESET_ALIAS);
		setComponent(alias, true);
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
		setComponent(alias, false);
	}

	private void setComponent(ComponentName component, boolean enabled) {
		context.getPackageManager().setComponentEnabledSetting(component,
				enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
}
