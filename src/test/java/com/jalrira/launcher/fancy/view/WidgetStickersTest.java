/*
 * Robolectric tests of the clock, weather and battery stickers on the lock view, run on a fixed
 * 360x640dp xhdpi screen with native graphics. lockView() brings the view up and taps its
 * container at (60, 700), where new stickers are then placed. Each test drives menus and dialogs
 * through helpers that search every window from the topmost down. It checks both the live sticker
 * views in the container and the page's saved config.json, filtered by sticker type: 3 for clocks,
 * 4 for batteries and 5 for weather. The page starts with one clock.
 */
package com.jalrira.launcher.fancy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.model.ThemeItem;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.TimeUtils;
import com.jalrira.launcher.fancy.util.WeatherUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The clock, weather and battery stickers on the lock view: added through the add menu's widget
 * dialog and WidgetEditPopup, edited, given an app, removed, and live.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetStickersTest {
	/**
	 * The test's own server; weather answers, including the reply for an unknown city, come from
	 * it.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();
	private Application app;
	private LauncherUtils launcher;

	/** The lock view as the app brings it up: its service, then the broadcast; a tap sets the place. */
	@Before
	public void lockView() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(CoreService.class).create();
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		launcher = LauncherUtils.getInstance(app);
		// The lock view comes up asynchronously, so setup waits for both the view and at least one
		// container before touching them.
		Host.until("the lock view", () -> launcher.lockView != null && !launcher.containers.isEmpty());
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same instant and point form a tap; the clock test later expects
		// 60 and 700 as the saved x and y.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			launcher.getContainer().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 60, 700, 0));
		}
		// The result is discarded: the call only makes each test start after EditorHost.allSaved
		// and a successful parse of config.json.
		saved(0);
	}

	@Test
	public void addsAClockInTwoStyles() throws Exception {
		add("Clock", 1);
		add("Clock", 4);
		// The page's own clock plus two additions gives three entries; the new ones sit at indexes
		// 1 and 2 in the order they were added.
		JSONArray clocks = saved(3);
		assertEquals(3, clocks.length());
		assertEquals(1, clocks.getJSONObject(1).getInt("timeStyle"));
		assertEquals(4, clocks.getJSONObject(2).getInt("timeStyle"));
		assertEquals(60, clocks.getJSONObject(2).getInt("x"));
		assertEquals(700, clocks.getJSONObject(2).getInt("y"));
		assertEquals(3, stickers(TimeStickerView.class).size());
	}

	@Test
	public void addsAWeatherStickerThatShowsItsCitysWeather() throws Exception {
		// Styles 0 and 2 format the same -2 to 9 degree range from the server's answer in two
		// different ways.
		WeatherStickerView sunny = addWeather(0, "北京");
		WeatherStickerView range = addWeather(2, "Beijing");
		Host.until("the weather", () -> sunny.weather != null && range.weather != null);
		// city holds the name returned with the weather, while the saved text keeps what was
		// typed, so the two differ for the first sticker.
		assertEquals("Beijing", sunny.city);
		assertEquals(WeatherUtils.getWeatherText(sunny.weather.getCode()) + " -2°~9°", sunny.temperatureRange);
		assertEquals(WeatherUtils.getWeatherIcon(sunny.weather.getCode()), sunny.weatherIcon);
		assertEquals(sunny.weather.getTemperature() + "°", sunny.temperature);
		assertEquals("▼-2°  ▲9°", range.temperatureRange);
		JSONArray saved = saved(5);
		assertEquals("北京", saved.getJSONObject(0).getString("text"));
		assertEquals(2, saved.getJSONObject(1).getInt("weatherStyle"));
	}

	@Test
	public void aCityTheServerDoesNotKnowKeepsTheDashes() throws Exception {
		WeatherStickerView sticker = addWeather(4, "Atlantis");
		// message is set once an answer arrives, even one with no weather, so the test waits on it
		// rather than on weather.
		Host.until("the answer", () -> sticker.message != null);
		assertNull(sticker.weather);
		// With no weather the temperature keeps its placeholder, and the typed city stays both on
		// the view and in the file.
		assertEquals("--°", sticker.temperature);
		assertEquals("Atlantis", sticker.city);
		assertEquals("Atlantis", saved(5).getJSONObject(0).getString("text"));
	}

	@Test
	public void addsABatteryThatFollowsTheBattery() throws Exception {
		add("Battery", 2);
		add("Battery", 5);
		// A single broadcast updates both styles; each sticker takes level and status from it.
		battery(42, BatteryManager.BATTERY_STATUS_CHARGING);
		for (View view : stickers(BatteryStickerView.class)) {
			assertEquals(42, ((BatteryStickerView) view).batteryLevel);
			assertTrue(((BatteryStickerView) view).charging);
		}
		BatteryStickerView sticker = (BatteryStickerView) stickers(BatteryStickerView.class).get(0);
		// An unknown status leaves charging as it was, true from the first broadcast; a full
		// status clears it while the level reads 100.
		battery(43, BatteryManager.BATTERY_STATUS_UNKNOWN);
		assertTrue("an unknown status keeps charging", sticker.charging);
		battery(100, BatteryManager.BATTERY_STATUS_FULL);
		assertFalse(sticker.charging);
		assertEquals(100, sticker.batteryLevel);
		JSONArray saved = saved(4);
		assertEquals(2, saved.getJSONObject(0).getInt("batteryStyle"));
		assertEquals(5, saved.getJSONObject(1).getInt("batteryStyle"));
	}

	@Test
	public void aBatteryWithNoAppOpensBatteryUsage() throws Exception {
		add("Battery", 0);
		stickers(BatteryStickerView.class).get(0).performClick();
		// Without an app, a click starts the power-usage summary; getNextStartedActivity takes
		// that intent off the shadow's queue.
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void theClockFollowsTheTimeWhileTheScreenIsOn() throws Exception {
		// The clock the page starts with is used; none is added.
		TimeStickerView clock = (TimeStickerView) stickers(TimeStickerView.class).get(0);
		String before = TimeUtils.getTimeText();
		// One second passes on the main looper, and the minute may change in between, so the text
		// read either before or after is accepted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(clock.timeText.equals(before) || clock.timeText.equals(TimeUtils.getTimeText()));
		// Message 300 on tickHandler is the queued tick: screen off must drop it and screen on
		// must queue it again, each checked after the broadcast's work has run.
		assertTrue(clock.tickHandler.hasMessages(300));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(clock.tickHandler.hasMessages(300));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(clock.tickHandler.hasMessages(300));
	}

	@Test
	public void editsABatteryAgainFromItsMenu() throws Exception {
		add("Battery", 0);
		View sticker = stickers(BatteryStickerView.class).get(0);
		sticker.performLongClick();
		tapText("Edit");
		// The picks are style 3, colour cell 2, shadow on with shadow colour cell 15, and font
		// alpha progress 55; the asserts below expect the values these picks are saved as.
		pick(R.id.grid_styles, 3);
		tap(R.id.btn_color);
		pick(R.id.color_grid, 2);
		tap(R.id.btn_close_color);
		tap(R.id.btn_shadow);
		tap(R.id.widget_shadow_check);
		pick(R.id.shadow_color_grid, 15);
		tap(R.id.btn_close_shadow);
		SeekBar alpha = (SeekBar) find(R.id.alpha_font);
		// The seek bar's listener is called directly with fromUser true, as a drag would call it.
		shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 55, true);
		tap(R.id.btn_done);
		JSONObject saved = saved(4).getJSONObject(0);
		assertEquals(3, saved.getInt("batteryStyle"));
		assertEquals(-1020573, saved.getInt("textColor"));
		assertTrue(saved.getBoolean("showShadow"));
		assertEquals(-16777216, saved.getInt("shadowColor"));
		assertEquals(200, saved.getInt("alpha"));
		// displayStyle shows that the same view object was updated in place, not only the file.
		assertEquals(3, ((BatteryStickerView) sticker).displayStyle);
	}

	@Test
	public void aShadowSetShowsTickedAndOneTapTurnsItOff() throws Exception {
		add("Battery", 0);
		View sticker = stickers(BatteryStickerView.class).get(0);
		// The same steps run twice: the first tap on the check turns the shadow on, and on the
		// second edit the box opens ticked, so the same tap turns it off, giving true, then false.
		for (int i = 0; i < 2; i++) {
			sticker.performLongClick();
			tapText("Edit");
			tap(R.id.btn_shadow);
			tap(R.id.widget_shadow_check);
			tap(R.id.btn_close_shadow);
			tap(R.id.btn_done);
			assertEquals(i == 0, saved(4).getJSONObject(0).getBoolean("showShadow"));
		}
	}

	@Test
	public void choosesReplacesAndClearsABatterysApp() throws Exception {
		add("Battery", 0);
		BatteryStickerView sticker = (BatteryStickerView) stickers(BatteryStickerView.class).get(0);
		sticker.performLongClick();
		tapText("Choose app");
		AppInfo first = (AppInfo) ((AdapterView<?>) find(R.id.app_grid)).getItemAtPosition(0);
		tap(R.id.create);
		assertEquals(first.getComponent(), sticker.sticker.component);
		// The app is saved as an action field holding a JSON string, and packageName is parsed out
		// of that string.
		assertEquals(first.getPackageName(), new JSONObject(saved(4).getJSONObject(0).getString("action")).getString("packageName"));
		sticker.performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("FakeActivity"));

		// An app that has gone: the sticker offers to replace it, or to clear it.
		sticker.sticker.component = new ComponentName("gone.app", "gone.app.Main");
		sticker.performClick();
		// The first choice opens the chooser again, and create assigns the first app once more.
		tapText("设为软件");
		tap(R.id.create);
		assertEquals(first.getComponent(), sticker.sticker.component);
		sticker.sticker.component = new ComponentName("gone.app", "gone.app.Main");
		sticker.performClick();
		// The second choice clears the component, and the saved entry then has no action field at
		// all.
		tapText("取消设置");
		assertNull(sticker.sticker.component);
		assertFalse(saved(4).getJSONObject(0).has("action"));
	}

	@Test
	public void removesAWeatherStickerFromItsMenu() throws Exception {
		WeatherStickerView sticker = addWeather(1, "London");
		sticker.performLongClick();
		tapText("Delete");
		// Delete removes both the view from the container and the entry from config.json.
		assertTrue(stickers(WeatherStickerView.class).isEmpty());
		assertEquals(0, saved(5).length());
	}

	/** The add menu's widget item, the dialog's item of that title, a style, Done. */
	private void add(String title, int style) {
		tap(R.id.lock_menu_add);
		tap(R.id.launcherThemeActionText);
		AdapterView<?> grid = (AdapterView<?>) find(R.id.itemGrid);
		// Every item whose title matches is picked, not only the first.
		for (int i = 0; i < grid.getCount(); i++) {
			if (((ThemeItem) grid.getItemAtPosition(i)).getTitle().equals(title)) {
				pick(R.id.itemGrid, i);
			}
		}
		pick(R.id.grid_styles, style);
		tap(R.id.btn_done);
	}

	private WeatherStickerView addWeather(int style, String city) throws Exception {
		add("Weather", style);
		// The page is saved with the new sticker before its city is given.
		Host.until("the page saved", () -> !launcher.saving);
		((EditText) find(R.id.input)).setText(city);
		tap(R.id.btn_input_ok);
		// The new sticker is taken as the last weather view among the container's children, which
		// holds only while new stickers are appended.
		ArrayList<View> all = stickers(WeatherStickerView.class);
		return (WeatherStickerView) all.get(all.size() - 1);
	}

	private void battery(int level, int status) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		// The looper is idled so the stickers' receivers have run before the test reads their
		// fields.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ArrayList<View> stickers(Class<?> type) {
		ArrayList<View> found = new ArrayList<>();
		// Only direct children of the current container are searched, in child order, so get(0) is
		// the earliest sticker of that type there.
		for (int i = 0; i < launcher.getContainer().getChildCount(); i++) {
			if (type.isInstance(launcher.getContainer().getChildAt(i))) {
				found.add(launcher.getContainer().getChildAt(i));
			}
		}
		return found;
	}

	/** The stickers of a type in the page's saved config.json, once it is written. */
	private JSONArray saved(int type) throws Exception {
		EditorHost.allSaved(launcher);
		// The page folder comes from the container's tag, a PageModel; an entry without an int
		// type makes getInt throw.
		PageModel page = (PageModel) launcher.getContainer().getTag();
		JSONArray all = new JSONObject(FileUtils.readFile(new File(page.getPath(), "config.json"))).getJSONArray("stickers");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			// For example, saved(4) keeps only the battery entries, in their file order.
			if (all.getJSONObject(i).getInt("type") == type) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** The view with that id in the topmost window that shows one. */
	private static View find(int id) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		// Root names are scanned from last to first, so the newest window, such as an open dialog,
		// is searched before the lock view; isShown skips views that are hidden in it.
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		// A missing view fails the test and names its id, rather than returning null.
		throw new AssertionError("not on screen: " + id);
	}

	private static void tap(int id) {
		find(id).performClick();
		// Idling after each click lets posted work, such as opening a dialog or saving, run before
		// the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pick(int grid, int position) {
		((AdapterView<?>) find(grid)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the item that shows the text, in the topmost window that has it. */
	private static void tapText(String text) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = withText(WindowManagerGlobal.getInstance().getRootView(roots[i]), text);
			// The text often sits on a label inside a row, so the walk climbs to the nearest
			// ancestor with a click listener and clicks that ancestor.
			while (view != null && !view.hasOnClickListeners()) {
				view = (View) view.getParent();
			}
			// A window without a match falls through to the next lower window.
			if (view != null) {
				view.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("not on screen: " + text);
	}

	private static View withText(View view, String text) {
		// The search runs depth-first in pre-order; the first shown TextView whose whole text
		// equals the argument wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
