/*
 * Tests the settings screen one row at a time, and the drawer of ThemeStoreActivity that leads to
 * it. tap clicks a view and idles the main looper so work posted by the click runs. started pops
 * the next started intent, so calls to it must follow the order in which the screen starts
 * activities. closeTip reads the latest dialog to tell which one-time tutorial was shown, then
 * closes it. Vendor and permission rows are checked through the intents they start, Robolectric's
 * system property, settings and usage-stats shadows, and the ModelStore flags.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.service.SystemNotificationService;
import com.umeng.fb.ConversationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

/** The settings screen: each row, from the store's drawer on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private final ModelStore store = FancyLauncherApplication.getInstance().getModelStore();

	private SettingsActivity settings;

	private SettingsActivity open() {
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		return settings;
	}

	/**
	 * Without the idle, work the click posts on the main looper would not yet have run when the
	 * test checks its result.
	 */
	private void tap(int id) {
		settings.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	private CheckBox box(int id) {
		return (CheckBox) settings.findViewById(id);
	}

	/** The drawable of the one-time tip on screen, which is then closed; 0 without one. */
	private int closeTip() {
		Dialog tip = ShadowDialog.getLatestDialog();
		if (tip == null || !tip.isShowing() || tip.findViewById(R.id.iv_close) == null) {
			return 0;
		}
		int art = shadowOf(tip.findViewById(R.id.item).getBackground()).getCreatedFromResId();
		tip.findViewById(R.id.iv_close).performClick();
		assertFalse(tip.isShowing());
		return art;
	}

	@Test
	public void drawerOpensSettingsAndEachTipShowsOnce() {
		// The first setup shows no tutorial. It appears only after a pause and resume, and opening
		// the right tab shows a second one.
		ActivityController<ThemeStoreActivity> home = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
		assertEquals(0, closeTip());
		home.pause().resume();
		assertEquals(R.drawable.tutorial_main, closeTip());
		home.get().findViewById(R.id.home_store_header_tab_right).performClick();
		assertEquals(R.drawable.tutorial_main_local, closeTip());

		// Clearing the queue means the next started intent is the settings screen opened from the
		// drawer, not anything the store started earlier.
		shadowOf(app).clearNextStartedActivities();
		home.get().findViewById(R.id.settings_item).performClick();
		settings = Robolectric.buildActivity(SettingsActivity.class, started()).setup().get();
		assertEquals("高级设置", ((TextView) settings.findViewById(R.id.ashell_title)).getText().toString());
		// The settings tip appears only after a 300 ms delay on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(R.drawable.models_icon_list_gallery_model_paper, closeTip());
		home.get().findViewById(R.id.about_item).performClick();
		assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
		home.get().findViewById(R.id.change_password_item).performClick();
		assertEquals(ChangePasswordModeActivity.class.getName(), started().getComponent().getClassName());

		// A second store and settings screen show nothing, so each tip is shown once per app data.
		home = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
		home.pause().resume();
		home.get().findViewById(R.id.home_store_header_tab_right).performClick();
		open();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(0, closeTip());
	}

	@Test
	public void lockHomescreenBoxStoresTheChoice() {
		open();
		tap(R.id.lock_homescreen_check);
		// Each lookup uses the default opposite to the expected value, so a missing key fails the
		// check as well as a wrong one.
		assertTrue(FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false));
		open();
		assertTrue(box(R.id.lock_homescreen_check).isChecked());
		tap(R.id.lock_homescreen_check);
		assertFalse(FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", true));
	}

	@Test
	public void permissionRowsOpenTheSystemScreenThenTheTip() {
		open();
		// Without the vendor property set, the auto-start and background rows are hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.auto_start).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.bg_process).getVisibility());

		// The tip goes on top of the system screen (the last started first here).
		tap(R.id.lock_screen);
		Intent tip = started();
		// The tip carries a flag (4 for the lock-screen row, 5 for usage access) that picks the
		// text MiuiDetailsActivity shows. Its R.id.goAuth button finishes it.
		assertEquals(4, tip.getIntExtra("flag", 0));
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
		Activity details = Robolectric.buildActivity(MiuiDetailsActivity.class, tip).setup().get();
		assertEquals("请在服务中开启“【美美搭】守护服务”", ((TextView) details.findViewById(R.id.authId)).getText().toString());
		details.findViewById(R.id.goAuth).performClick();
		assertTrue(details.isFinishing());

		tap(R.id.usage_access);
		assertEquals(5, started().getIntExtra("flag", 0));
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started().getAction());
	}

	@Test
	public void vendorRowsOnMiuiAndWhereTheirScreenIsMissing() {
		// The vendor version property makes both vendor rows visible. Each starts a tip, flag 2
		// for auto-start and 1 for the background row, and then the vendor screen by component
		// name.
		ShadowSystemProperties.override("ro.miui.ui.version.name", "V7");
		open();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.auto_start).getVisibility());
		tap(R.id.auto_start);
		Intent tip = started();
		assertEquals(2, tip.getIntExtra("flag", 0));
		assertEquals("com.miui.permcenter.permissions.AppPermissionsEditorActivity", started().getComponent().getClassName());
		Activity details = Robolectric.buildActivity(MiuiDetailsActivity.class, tip).setup().get();
		assertEquals("1、请打开【我信任该程序】\n2、请允许" + app.getString(R.string.app_name) + "自启动",
				((TextView) details.findViewById(R.id.authId)).getText().toString());
		tap(R.id.bg_process);
		assertEquals(1, started().getIntExtra("flag", 0));
		assertEquals("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", started().getComponent().getClassName());
		// Another settings screen is set up, and after it the store reads both the auto-start and
		// lock-screen checks as true.
		Robolectric.buildActivity(SettingsActivity.class).setup();
		assertTrue(store.isAutoStartChecked() && store.isLockScreenChecked());

		// No such screen on the phone: a toast, and nothing recorded.
		store.setAutoStartChecked(false);
		// With activity checking on, Robolectric refuses to start an intent that no activity
		// resolves. Starting the vendor screen fails, the row shows the not-supported toast and
		// leaves the auto-start flag false.
		shadowOf(app).checkActivities(true);
		tap(R.id.auto_start);
		assertEquals(app.getString(R.string.block_autostart_not_supported), 
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		assertFalse(store.isAutoStartChecked());
	}

	@Test
	public void accessBoxesFollowTheSystemOnResume() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		settings = controller.get();
		assertFalse(box(R.id.notification_check).isChecked());
		assertFalse(box(R.id.usage_access_check).isChecked());

		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				new ComponentName(app, SystemNotificationService.class).flattenToString());
		ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService("usagestats"));
		long now = System.currentTimeMillis();
		usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
				.setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
		controller.pause().resume();
		assertTrue(box(R.id.notification_check).isChecked());
		assertTrue(box(R.id.usage_access_check).isChecked());
	}

	@Test
	public void passwordHelpFeedbackAndAboutRowsOpenTheirScreens() {
		open();
		tap(R.id.change_password_mode);
		assertEquals(ChangePasswordModeActivity.class.getName(), started().getComponent().getClassName());

		// Help opens the bundled FAQ page in WebviewActivity. Feedback opens the conversation
		// screen with a non-empty conversation id.
		tap(R.id.help_layout);
		Intent help = started();
		assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("file:///android_asset/faq/index.html", help.getStringExtra("url"));

		tap(R.id.feedback_layout);
		Intent feedback = started();
		assertEquals(ConversationActivity.class.getName(), feedback.getComponent().getClassName());
		assertTrue(feedback.getStringExtra("conversation_id").length() > 0);

		tap(R.id.about_layout);
		Activity about = Robolectric.buildActivity(AboutActivity.class, started()).setup().get();
		assertEquals("关于", ((TextView) about.findViewById(R.id.title_bar_title_tv)).getText().toString());
		about.findViewById(R.id.title_bar_back_tv).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void resetRowForgetsTheDefaultHomeApp() {
		// BackLauncherActivity is enabled first, so the reset row is seen to disable it. The row
		// then starts a HOME intent and leaves the reset alias disabled as well.
		PackageManager pm = app.getPackageManager();
		ComponentName home = new ComponentName(app, BackLauncherActivity.class);
		pm.setComponentEnabledSetting(home, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
		open();
		tap(R.id.reset);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(home));
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(new ComponentName(app.getPackageName(), app.getPackageName() + ".activity.ResetLauncherAlias")));
	}

	@Test
	public void untickingKeepRunningStopsEverythingOnOk() {
		// An unrelated AboutActivity is built first to show that confirming finishes every open
		// activity, not just settings.
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		open();
		tap(R.id.reset_check);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.reset_config_tips), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// Cancelling the dialog leaves the box ticked and the screen open.
		dialog.findViewById(R.id.dialog_cus_button_negative).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(box(R.id.reset_check).isChecked());
		assertFalse(settings.isFinishing());

		tap(R.id.reset_check);
		dialog = ShadowDialog.getLatestDialog();
		// OK marks the app exited and stops CoreService. It broadcasts the unlock before the
		// finish-all, and starts no service again.
		dialog.findViewById(R.id.dialog_cus_button_positive).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(store.isAppExited());
		assertTrue(settings.isFinishing() && about.isFinishing());
		assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("ACTION_LAUNCHER_UNLOCK_NOW", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertEquals("ACTION_FAKE_FINISHALL", shadowOf(app).getBroadcastIntents().get(1).getAction());
		assertNull(shadowOf(app).getNextStartedService());
		// Asked for again, the app list is read at once, not handed over empty.
		assertTrue(FancyLauncherApplication.getInstance().getAppManager().getAppMap().containsKey(
				new ComponentName(app, ThemeStoreActivity.class).flattenToString()));
	}
}
