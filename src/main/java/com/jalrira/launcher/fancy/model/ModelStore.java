package com.jalrira.launcher.fancy.model;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Constants;

/**
 * The app's saved state, kept in the application's "fancylauncher" preferences. The screen size
 * is not saved; it is read from the display when the store is built.
 */
public class ModelStore {

	private final SharedPreferences	preferences;
	private final int				screenWidth;
	private final int				screenHeight;

	public ModelStore(FancyLauncherApplication application) {
		this.preferences = application.getPreferences();
		DisplayMetrics metrics = application.getResources().getDisplayMetrics();
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
	}

	/**
	 * Width of the screen in pixels; pages are laid out on it.
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Height left for the store's content below its header.
	 */
	public void setContentHeight(int height) {
		preferences.edit().putInt("content_height", height).commit();
	}

	/**
	 * Where the add menu places a new sticker.
	 */
	public int getX() {
		return preferences.getInt("sticker_x", 0);
	}

	public void setX(int x) {
		preferences.edit().putInt("sticker_x", x).commit();
	}

	public int getY() {
		return preferences.getInt("sticker_y", 0);
	}

	public void setY(int y) {
		preferences.edit().putInt("sticker_y", y).commit();
	}

	/**
	 * The store host in use, one of Constants.SERVER_HOSTS; the first until a request fails.
	 */
	public String getServerHost() {
		return preferences.getString("server_host", Constants.SERVER_HOSTS[0]);
	}

	public void setServerHost(String host) {
		preferences.edit().putString("server_host", host).commit();
	}

	/**
	 * 0 gesture, 1 the second unlock mode, 2 none chosen yet; from 2 a password must be set first.
	 */
	public int getPasswordMode() {
		return preferences.getInt("password_mode", 2);
	}

	public void setPasswordMode(int mode) {
		preferences.edit().putInt("password_mode", mode).commit();
	}

	/**
	 * The unlock password; "" while none is set.
	 */
	public String getPassword() {
		return preferences.getString("password", "");
	}

	public void setPassword(String password) {
		preferences.edit().putString("password", password).commit();
	}

	/**
	 * 0 the lock screen is switched on, 1 off.
	 */
	public int getSwitchState() {
		return preferences.getInt("switch_state", 0);
	}

	public void setSwitchState(int state) {
		preferences.edit().putInt("switch_state", state).commit();
	}

	/**
	 * Whether the tip, guide or dialog named key has been shown once already.
	 */
	public boolean hasShownTip(String key) {
		return preferences.getBoolean("shown_" + key, false);
	}

	public void markTipShown(String key) {
		preferences.edit().putBoolean("shown_" + key, true).commit();
	}

	/**
	 * Set once the user has been sent to the system's auto-start screen.
	 */
	public boolean isAutoStartChecked() {
		return preferences.getBoolean("auto_start", false);
	}

	public void setAutoStartChecked(boolean checked) {
		preferences.edit().putBoolean("auto_start", checked).commit();
	}

	/**
	 * Set once the user has been sent to the system's background (floating window) screen that
	 * the lock screen needs.
	 */
	public boolean isLockScreenChecked() {
		return preferences.getBoolean("lock_screen", false);
	}

	public void setLockScreenChecked(boolean checked) {
		preferences.edit().putBoolean("lock_screen", checked).commit();
	}

	/**
	 * The version code for which the setting guide was last shown; 0 before the first time.
	 */
	public int getSavedVersionCode() {
		return preferences.getInt("version_code", 0);
	}

	public void setSavedVersionCode(int versionCode) {
		preferences.edit().putInt("version_code", versionCode).commit();
	}

	/**
	 * Set when the user exits the whole app, which stops the core service; the launcher restarts
	 * the service and clears it on its next start.
	 */
	public boolean isAppExited() {
		return preferences.getBoolean("app_exited", false);
	}

	public void setAppExited(boolean exited) {
		preferences.edit().putBoolean("app_exited", exited).commit();
	}

	public void setLauncherReady(boolean ready) {
		preferences.edit().putBoolean("launcher_ready", ready).commit();
	}

	/**
	 * Set when the lock screen is asked for from outside the app, to go back there after.
	 */
	public void setReturnToLauncher(boolean value) {
		preferences.edit().putBoolean("return_to_launcher", value).commit();
	}
}
