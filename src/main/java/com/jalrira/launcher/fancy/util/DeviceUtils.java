package com.jalrira.launcher.fancy.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * Recognises the vendor systems (MIUI, EMUI, Flyme) and opens their screens for auto-start,
 * background running and permissions, where the app must be allowed to keep its lock screen.
 */
public class DeviceUtils {

	public static final String MIUI_V6 = "V6";
	public static final String MIUI_V7 = "V7";
	/** The MIUI version whose permission editor lists the floating-window switch at the bottom. */
	public static final String TARGET_MIUI_VERSION_NAME = MIUI_V6;

	private static final String SECURITY_PACKAGE = "com.iqoo.secure";

	/** A system property, "" when unset or unreadable. */
	public static String getSystemProperty(String key) {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class).invoke(null, key);
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isMiui() {
		return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
	}

	public static boolean isEmui() {
		return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
	}

	public static boolean isFlyme() {
		return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
	}

	/** Devices whose vendor settings the app can open. */
	public static boolean isSupportedDevice() {
		return isMiui() || isEmui();
	}

	/** EMUI with the protected-apps screen, where background running is allowed. */
	public static boolean hasBackgroundProcessSetting() {
		return resolves(emuiProtectedApps());
	}

	/** A phone manager app of its own, as some vendors have. */
	public static boolean hasSecurityManager() {
		Intent intent = FancyLauncherApplication.getInstance().getPackageManager()
				.getLaunchIntentForPackage(SECURITY_PACKAGE);
		return intent != null;
	}

	/** The phone manager has a floating-window screen. */
	public static boolean hasFloatWindowManager() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(SECURITY_PACKAGE,
				"com.iqoo.secure.ui.phoneoptimize.FloatWindowManager"));
		return resolves(intent);
	}

	public static void openMiuiBackgroundSettings(Context context) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.miui.powerkeeper",
				"com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
		intent.putExtra("package_name", context.getPackageName());
		start(context, intent);
	}

	public static void openMiuiAutoStartSettings(Context context) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.miui.securitycenter",
				"com.miui.permcenter.autostart.AutoStartManagementActivity"));
		start(context, intent);
	}

	public static void openMiuiPermissionEditor(Context context) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.setClassName("com.miui.securitycenter",
				"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
		intent.putExtra("extra_pkgname", context.getPackageName());
		start(context, intent);
	}

	public static void openEmuiBackgroundSettings(Context context) {
		start(context, emuiProtectedApps());
	}

	public static void openEmuiAutoStartSettings(Context context) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.huawei.systemmanager",
				"com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
		start(context, intent);
	}

	private static Intent emuiProtectedApps() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.huawei.systemmanager",
				"com.huawei.systemmanager.optimize.process.ProtectActivity"));
		return intent;
	}

	private static boolean resolves(Intent intent) {
		return FancyLauncherApplication.getInstance().getPackageManager().resolveActivity(intent, 0) != null;
	}

	// Throws ActivityNotFoundException where the vendor screen is missing; callers catch it.
	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
