/*
 * Robolectric tests of the lock view's life on a fixed 360x640dp xhdpi screen, run from the app's
 * start. lock() builds the theme store activity, creates the service it started, waits for the
 * pages, presses install to lock, makes the lock window visible and drains the started activities;
 * each test calls it, after installSettings where a test needs an installed app. The other helpers
 * tell whether a view is itself a window root, fetch the nth sticker of a type on the current
 * page, send raw touch events, add pages through applyTheme and type a password. The tests cover
 * the lock and unlock broadcasts, the switch, the password prompt, page swipes, the
 * locked-home-screen popup, app, contact, folder and clock stickers, and the off switch.
 */
package com.jalrira.launcher.fancy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.activity.FakeActivity;
import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The lock view from the app's start: the home's install button sends "lock now" to CoreService. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();
	/**
	 * Robolectric's application for the test; broadcasts, started activities and popups are read
	 * through its shadow.
	 */
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by lock(), so it is null in a test until lock() has run.
	 */
	LauncherUtils launcher;

	void lock() throws Exception {
		// setup() runs the activity through create, start and resume, which starts CoreService;
		// the service is built from that started intent so it sees what the app sent.
		ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create();
		launcher = LauncherUtils.getInstance(app);
		// The install button's lock needs the pages loaded, so the wait comes before the click.
		Host.until("the pages", () -> !launcher.containers.isEmpty());
		store.findViewById(R.id.home_store_install_module_btn).performClick();
		idle(0);
		// The host's part: the window shows (Robolectric adds every window hidden).
		launcher.lockView.getViewRootImpl().dispatchAppVisibility(true);
		idle(0);
		// The empty loop pops every activity started so far, so later getNextStartedActivity calls
		// see only what the test itself causes.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
	}

	void idle(int millis) {
		// idleFor moves the main looper's clock ahead by millis and runs what falls due; idle(0)
		// runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	boolean onScreen(View view) {
		// Identity against each window's root: only a view that is itself a window, such as
		// lockView or passwordView, can count as on screen.
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			if (WindowManagerGlobal.getInstance().getRootView(root) == view) {
				return true;
			}
		}
		return false;
	}

	<T> T sticker(Class<T> type, int n) {
		LockContainer page = launcher.getContainer();
		for (int i = 0; i < page.getChildCount(); i++) {
			// n counts matches from 0 and is post-decremented, so sticker(AppStickerView.class, 1)
			// skips the first app sticker and returns the second; null when there are fewer
			// matches.
			if (type.isInstance(page.getChildAt(i)) && n-- == 0) {
				return type.cast(page.getChildAt(i));
			}
		}
		return null;
	}

	void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now; metaState 0. The event goes straight to the view,
		// without passing through its window.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A page of the given stickers, made a page as the stores do (applyTheme), and shown. */
	void addPage(String name, String stickers) throws Exception {
		File dir = new File(app.getFilesDir(), "theme/" + name);
		dir.mkdirs();
		// The asset picture is saved as "icon", the name a sticker's 'image' field gives (see
		// aFolderStickerOpensItsFolderAndAContactStickerDials).
		java.nio.file.Files.copy(new File("src/main/assets/theme/app_pick").toPath(), new File(dir, "icon").toPath());
		FileUtils.writeFile(new File(dir, "config.json").getPath(),
				"{'screen_width':720,'screen_height':1280,'stickers':[" + stickers.replace('\'', '"') + "]}".replace('\'', '"'));
		// The page is added and shown; idling lets it appear before the test goes on.
		launcher.applyTheme(dir.getAbsolutePath());
		idle(0);
	}

	/** Settings gets a launcher activity, and the app reads its app list again. */
	ComponentName installSettings() throws Exception {
		ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
		// After the app's first reading of the list (its own launcher activity), which would undo ours.
		Host.until("the app list", () -> !FancyLauncherApplication.getInstance().getAppManager().getAppInfoMap().isEmpty());
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// The package manager resolves launcher apps by intent filter, so both the activity and
		// its MAIN/LAUNCHER filter are needed before the app list is read again.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, main);
		FancyLauncherApplication.getInstance().getAppManager().loadApps();
		Host.until("the app list", () -> FancyLauncherApplication.getInstance().getAppManager().getAppInfoMap().containsKey(settings));
		return settings;
	}

	@Test
	public void lockNowShowsTheSavedPages() throws Exception {
		lock();
		assertTrue(onScreen(launcher.lockView));
		assertEquals(1, launcher.containers.size());
		assertNotNull(sticker(TimeStickerView.class, 0));
		assertNotNull(sticker(ImageStickerView.class, 0));
		// The second app sticker on the saved page has no app yet and shows this title.
		assertEquals("Choose app", sticker(AppStickerView.class, 1).sticker.title);
	}

	@Test
	public void unlockNowTakesItAwayAndTheSwitchLocksAgain() throws Exception {
		lock();
		View lockView = launcher.lockView;
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		// SHOW_SWITCH adds a window with a switch button; idling a second lets both broadcasts'
		// work run before the checks.
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_SHOW_SWITCH"));
		idle(1000);
		assertNull(launcher.lockView);
		assertFalse(onScreen(lockView));
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		// The switch window is the last added root.
		View top = WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]);
		top.findViewById(R.id.switch_button).performClick();
		idle(0);
		// The same lock view object comes back and the switch window goes, so unlocking removes
		// the lock window but keeps the view.
		assertTrue(onScreen(lockView));
		assertFalse(onScreen(top));
	}

	/** A password entry over the lock view: ok with text, then what the screen says. */
	String enter(String password) {
		launcher.passwordView.<TextView>findViewById(R.id.password_input).setText(password);
		launcher.passwordView.findViewById(R.id.password_ok).performClick();
		idle(0);
		// Null means the password view has gone, either after the right password or after too many
		// wrong ones.
		return launcher.passwordView == null ? null : launcher.passwordView.<TextView>findViewById(R.id.password_tip).getText().toString();
	}

	/** With a password set, "unlock now" asks for it over the lock view, which only the right one lets go. */
	@Test
	public void aSetPasswordIsAskedBeforeTheLockViewGoes() throws Exception {
		ModelStore store = FancyLauncherApplication.getInstance().getModelStore();
		store.setPassword("1234");
		// Mode 1 makes "unlock now" ask for the password.
		store.setPasswordMode(1);
		lock();
		View lockView = launcher.lockView;
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		idle(0);
		View asking = launcher.passwordView;
		assertTrue(onScreen(asking) && onScreen(lockView));
		assertEquals(app.getString(R.string.password_error), enter("4321"));
		// A wrong entry empties the input for the next try.
		assertEquals("", asking.<TextView>findViewById(R.id.password_input).getText().toString());
		asking.findViewById(R.id.password_cancel).performClick();
		idle(0);
		assertFalse(onScreen(asking));
		assertTrue(onScreen(lockView));

		// Five wrong entries in a row end the asking; the lock view stays.
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		idle(0);
		// Four wrong entries each show the error; the fifth ends the asking, which enter reports
		// as null.
		for (int i = 0; i < 4; i++) {
			assertEquals(app.getString(R.string.password_error), enter("0000"));
		}
		assertNull(enter("0000"));
		assertTrue(onScreen(lockView));

		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		idle(0);
		// The right password removes the prompt and the lock view together.
		assertNull(enter("1234"));
		assertNull(launcher.lockView);
		assertFalse(onScreen(lockView));

		// The mode back at none, the stored password is not asked for.
		store.setPasswordMode(2);
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		idle(0);
		// The earlier lock view object is shown again on the next lock.
		assertTrue(onScreen(lockView));
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		idle(0);
		assertNull(launcher.passwordView);
		assertFalse(onScreen(lockView));
	}

	@Test
	public void aSwipeMovesToTheNextPageAndTheIndicatorFollows() throws Exception {
		lock();
		// addPage shows the new page, so selectTheme(0) goes back to the first to leave a page to
		// swipe to.
		addPage("second", "");
		launcher.selectTheme(0);
		idle(0);
		assertEquals(2, launcher.containers.size());
		// A leftward drag from x 600 to 100 in 40 px steps (560, 520, … 120, then up at 100) moves
		// the pager on by one page.
		touch(launcher.pager, MotionEvent.ACTION_DOWN, 600, 600);
		for (int x = 560; x >= 100; x -= 40) {
			touch(launcher.pager, MotionEvent.ACTION_MOVE, x, 600);
		}
		touch(launcher.pager, MotionEvent.ACTION_UP, 100, 600);
		idle(1000);
		assertEquals(1, launcher.pager.getCurrentItem());
		// The indicator's selected index is a private field, so it is read by reflection.
		assertEquals(1, (int) ReflectionHelpers.getField(launcher.indicator, "selectedIndex"));
	}

	@Test
	public void aTapOnALockedHomeScreenOffersTheUnlockPopup() throws Exception {
		lock();
		SharedPreferences preferences = FancyLauncherApplication.getInstance().getPreferences();
		// With this preference on, a tap on the page offers the unlock popup instead of its usual
		// handling.
		preferences.edit().putBoolean("check_lock_homescreen", true).commit();
		touch(launcher.getContainer(), MotionEvent.ACTION_DOWN, 300, 600);
		touch(launcher.getContainer(), MotionEvent.ACTION_UP, 300, 600);
		// The tap's handling runs after a delay, hence idling 300 ms.
		idle(300);
		assertTrue(launcher.popupWindow.isShowing());
		launcher.unlockButton.performClick();
		idle(0);
		assertFalse(launcher.popupWindow.isShowing());
		// The unlock button clears the preference and shows the success notice as the latest popup
		// window.
		assertFalse(preferences.getBoolean("check_lock_homescreen", true));
		TextView notice = (TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.timed_popup_text);
		assertEquals("解锁成功", notice.getText().toString());
	}

	/** Unlocked, a tap keeps its place for the next sticker; locked with no lock view, it unlocks. */
	@Test
	public void tapsOnAPageFollowTheLockSetting() throws Exception {
		lock();
		touch(launcher.getContainer(), MotionEvent.ACTION_DOWN, 300, 600);
		touch(launcher.getContainer(), MotionEvent.ACTION_UP, 300, 600);
		idle(300);
		ModelStore store = FancyLauncherApplication.getInstance().getModelStore();
		// Unlocked, the tap's coordinates are kept in the model store as the place for the next
		// sticker, and no popup opens.
		assertEquals(300, store.getX());
		assertEquals(600, store.getY());
		assertNull(launcher.popupWindow);

		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		FancyLauncherApplication.getInstance().getPreferences().edit().putBoolean("check_lock_homescreen", true).commit();
		// With no lock view left, the locked tip sends SHOW_SWITCH instead of opening the popup.
		launcher.showLockedTip("test");
		idle(300);
		assertEquals("ACTION_LAUNCHER_SHOW_SWITCH", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
		assertNull(launcher.popupWindow);
	}

	@Test
	public void anAppStickerStartsItsAppThroughFakeActivityWhichLocksOnReturn() throws Exception {
		ComponentName settings = installSettings();
		lock();
		View lockView = launcher.lockView;
		sticker(AppStickerView.class, 0).performClick();
		// The sticker starts FakeActivity; building it from that intent lets it start Settings in
		// turn.
		Intent fake = shadowOf(app).getNextStartedActivity();
		ActivityController<FakeActivity> controller = Robolectric.buildActivity(FakeActivity.class, fake).setup();
		idle(0);
		assertEquals(settings, shadowOf(app).getNextStartedActivity().getComponent());
		// Starting the app takes the lock view away.
		assertNull(launcher.lockView);
		// Pausing and resuming is the return from the app, which brings the same lock view back.
		controller.pause().resume();
		idle(0);
		assertTrue(onScreen(lockView));
		controller.destroy();
	}

	/** Not installed, the app of a sticker can be set again; the clock with no app offers the picker. */
	@Test
	public void stickersWithAMissingOrNoApp() throws Exception {
		lock();
		// Settings has no launcher activity here, so the app sticker's tap opens a dialog.
		sticker(AppStickerView.class, 0).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		sticker(TimeStickerView.class, 0).performClick();
		PopupWindow picker = shadowOf(app).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		GridView apps = (GridView) picker.getContentView().findViewById(R.id.appGrid);
		// The picker's first app is chosen; the picker closes and the start goes through
		// FakeActivity.
		apps.performItemClick(null, 0, 0);
		assertFalse(picker.isShowing());
		assertEquals(FakeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFolderStickerOpensItsFolderAndAContactStickerDials() throws Exception {
		ComponentName settings = installSettings();
		lock();
		// Each \\' in the Java text is \' in the string, which the quote replacement in addPage
		// turns into \", so the folder's 'action' is a JSON string holding its own JSON: folder
		// name and the Settings component.
		addPage("third", "{'type':7,'x':100,'y':100,'scale':1,'image':'icon','name':'Mum','phone':'5550123'},"
				+ "{'type':8,'x':400,'y':100,'scale':1,'image':'icon','appLable':'Tools','action':"
				+ "'{\\'folderName\\':\\'Tools\\',\\'packages\\':[{\\'packageName\\':\\'com.android.settings\\',"
				+ "\\'className\\':\\'com.android.settings.Settings\\'}]}'}");
		sticker(ContactStickerView.class, 0).performClick();
		// A contact sticker dials its phone number through a tel: URI, and the lock view goes
		// away.
		assertEquals("tel:5550123", shadowOf(app).getNextStartedActivity().getDataString());
		idle(0);
		assertNull(launcher.lockView);
		// lock() on the launcher brings the lock view back without a broadcast.
		launcher.lock();
		sticker(FolderStickerView.class, 0).performClick();
		View folder = shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals("Tools", ((TextView) folder.findViewById(R.id.folder_name)).getText().toString());
		((GridView) folder.findViewById(R.id.app_girdview)).performItemClick(null, 0, 0);
		// The folder's app starts through FakeActivity, with the target class passed as an extra.
		assertEquals(settings.getClassName(),
				shadowOf(app).getNextStartedActivity().getStringExtra("FAKE_START_ACTIVITY_COMPONENT_NAME"));
	}

	@Test
	public void theClockTicksWhileTheScreenIsOn() throws Exception {
		lock();
		TimeStickerView clock = sticker(TimeStickerView.class, 0);
		// Nulled so that only a tick after SCREEN_ON can set it again.
		clock.timeText = null;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle(1000);
		// Within a second of SCREEN_ON the tick runs and writes the current time text.
		assertTrue(clock.tickRunning);
		assertEquals(com.jalrira.launcher.fancy.util.TimeUtils.getTimeText(), clock.timeText);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		clock.timeText = null;
		// After SCREEN_OFF, two seconds pass with the tick stopped, so the nulled text stays null.
		idle(2000);
		assertFalse(clock.tickRunning);
		assertNull(clock.timeText);
	}

	@Test
	public void aSwitchedOffLockScreenNeverShows() throws Exception {
		lock();
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		// Switch state 1 turns the lock screen off: neither LOCK_NOW nor SHOW_SWITCH adds a window
		// afterwards, and the window count stays at two.
		FancyLauncherApplication.getInstance().getModelStore().setSwitchState(1);
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_SHOW_SWITCH"));
		idle(0);
		assertNull(launcher.lockView);
		assertEquals(2, WindowManagerGlobal.getInstance().getViewRootNames().length);
	}
}
