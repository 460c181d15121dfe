/*
 * Robolectric tests drive the theme store activity against a store server rule, covering the
 * online theme grid and its paging, host switching on errors, the drawer rows, the install button,
 * the one-time tips and setting guide, and ticking local themes into my pages. Most tests go
 * through start, which sets up a fresh activity and waits until its featured adapter holds the
 * expected number of themes. nextStarted pops the application's queue of started activities, so
 * every call consumes one intent and tests drain unwanted ones first. State outlives each activity
 * in the application singleton, the theme directory and the server's data folder, which tests edit
 * to change what the server returns.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.LockScreenConfig;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.view.HeaderAndFooterGridview;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreActivityTest {
	/**
	 * The server's data folder holds the theme directories the store's requests are answered from;
	 * tests add, copy or corrupt files there before starting an activity.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();
	/**
	 * The application whose shadow records the activities, services and broadcasts that the store
	 * starts or sends.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs create, start and resume through setup, then waits until the featured adapter has
	 * exactly the given count. With the three served themes that count is 3; with more than 12 on
	 * the server only the first page of 12 arrives.
	 */
	private ThemeStoreActivity start(int themes) throws Exception {
		ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		Host.until(themes + " online themes", () -> activity.featuredAdapter.getItems().size() == themes);
		return activity;
	}

	/**
	 * Removes and returns the next started intent, or null once the queue is empty, so two calls
	 * in a row skip one intent.
	 */
	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void plainStartFillsTheOnlineTabAndRunsTheService() throws Exception {
		ThemeStoreActivity activity = start(3);
		assertEquals("morning", ((LockScreenConfig) activity.featuredAdapter.getItem(0)).getTitle());
		// The service intent was recorded during setup; Robolectric only records it and does not
		// run the service.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), service.getComponent().getClassName());
		// Runs the service by hand with create and a start command so its running flag and the
		// launcher component state can be checked.
		Robolectric.buildService(CoreService.class, service).create().startCommand(0, 1);
		assertTrue(CoreService.isRunning);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(app, BackLauncherActivity.class)));
	}

	/**
	 * Counts dialogs that are still showing and contain the close image view, which singles out
	 * tip dialogs; a dismissed tip drops out of the count.
	 */
	private int tipsShown() {
		int n = 0;
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			n += dialog.isShowing() && dialog.findViewById(R.id.iv_close) != null ? 1 : 0;
		}
		return n;
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndEachTipShowsOnce() throws Exception {
		// The controller is kept so this same activity can be paused and resumed later.
		ActivityController<ThemeStoreActivity> controller = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
		ThemeStoreActivity activity = controller.get();
		ViewPager pager = activity.findViewById(R.id.home_store_view_pager);
		pager.setCurrentItem(1, true); // a swipe's end
		// Reaching page 1 has shown exactly one tip.
		assertEquals(1, tipsShown());
		activity.findViewById(R.id.home_store_header_tab_left).performClick();
		assertEquals(0, pager.getCurrentItem());
		activity.findViewById(R.id.home_store_header_tab_right).performClick();
		assertEquals(1, pager.getCurrentItem());
		// Going back to page 1 by the tab shows that tip no second time.
		assertEquals(1, tipsShown());
		// The main tip waits for a later resume.
		controller.pause().resume();
		controller.pause().resume();
		assertEquals(2, tipsShown());
		// A later start shows neither again.
		Robolectric.buildActivity(ThemeStoreActivity.class).setup().pause().resume().get()
				.findViewById(R.id.home_store_header_tab_right).performClick();
		// The two tips shown earlier are still showing, so a count of 2 means the new store added
		// none.
		assertEquals(2, tipsShown());
	}

	@Test
	public void everyDrawerRowOpensItsScreen() throws Exception {
		ThemeStoreActivity activity = start(3);
		// The lambda pops intents until the setting guide appears, so afterwards the queue holds
		// only what the drawer rows start.
		Host.until("the guide", () -> nextStarted() != null);
		// HashMap order is arbitrary, so each row is checked on its own, starting from a fresh
		// click on the header's back view.
		Map<Integer, Class<?>> rows = new HashMap<>();
		rows.put(R.id.about_item, AboutActivity.class);
		rows.put(R.id.settings_item, SettingsActivity.class);
		rows.put(R.id.feedback_item, UmengFeedbackFragmentActivity.class);
		rows.put(R.id.change_password_item, ChangePasswordModeActivity.class);
		rows.put(R.id.tutorial_item, WebviewActivity.class);
		rows.put(R.id.own_theme_item, OwnThemeActivity.class);
		for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
			activity.findViewById(R.id.header_back).performClick();
			activity.findViewById(row.getKey()).performClick();
			Intent started = nextStarted();
			assertEquals(row.getValue().getName(), started.getComponent().getClassName());
		}
		// Lock now disables the back-launcher component, the opposite of the enabled state seen
		// once the service has run.
		activity.findViewById(R.id.lock_now_item).performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(app, BackLauncherActivity.class)));
	}

	@Test
	public void installButtonAsksForTheHomeAppAndLocks() throws Exception {
		// A store built and destroyed first: destroy does not call finish, so it still reports not
		// finishing after the install button finishes the current store.
		ThemeStoreActivity closed = Robolectric.buildActivity(ThemeStoreActivity.class).setup().destroy().get();
		ThemeStoreActivity activity = start(3);
		// Drains the guide intent so the next started intent is the one the install button sends.
		Host.until("the guide", () -> nextStarted() != null);
		activity.findViewById(R.id.home_store_install_module_btn).performClick();
		assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "ACTION_LAUNCHER_LOCK_NOW".equals(i.getAction())));
		assertTrue(activity.isFinishing());
		assertFalse("a store closed before is no longer held", closed.isFinishing());
	}

	@Test
	public void scrollingToTheEndLoadsPagesOf12UntilAnEmptyReply() throws Exception {
		File themes = new File(server.data, "themes");
		// Eleven copies of night plus the three served themes make 14: the first page stops at 12
		// and the second brings the last 2.
		for (int i = 0; i < 11; i++) {
			copy(new File(themes, "night"), new File(themes, "night" + i));
		}
		ThemeStoreActivity activity = start(12);
		scrollToEnd(activity);
		Host.until("14 themes", () -> activity.featuredAdapter.getItems().size() == 14);
		// A third scroll gets an empty reply, which hides the loading view and shows the loading
		// text as the end marker.
		scrollToEnd(activity);
		Host.until("the end", () -> activity.loadingText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.loadingView.getVisibility());
		assertEquals(14, activity.featuredAdapter.getItems().size());

		AbsListView grid = onlineGrid(activity);
		// Position 13 is the last of the 14 loaded themes.
		grid.performItemClick(grid, 13, 13);
		Intent preview = nextStarted();
		// Skips any other intents started earlier until the preview's intent is found.
		while (!ThemePreviewActivity.class.getName().equals(preview.getComponent().getClassName())) {
			preview = nextStarted();
		}
		LockScreenConfig last = (LockScreenConfig) activity.featuredAdapter.getItem(13);
		assertEquals(last.getVersion(), preview.getStringExtra("THEME_URL"));
		assertEquals(last.getColumns(), preview.getIntExtra("themeId", 0));
	}

	/**
	 * Scans the pager's children for the first HeaderAndFooterGridview, which holds the online
	 * themes.
	 */
	private static AbsListView onlineGrid(ThemeStoreActivity activity) {
		ViewPager pager = activity.findViewById(R.id.home_store_view_pager);
		for (int i = 0; ; i++) {
			if (pager.getChildAt(i) instanceof HeaderAndFooterGridview) {
				return (AbsListView) pager.getChildAt(i);
			}
		}
	}

	/**
	 * setSelection does not send scroll-state changes, so once the last row is laid out on screen
	 * an idle state is sent to the grid's listener by hand; that listener is what asks for the
	 * next page.
	 */
	private void scrollToEnd(ThemeStoreActivity activity) throws Exception {
		AbsListView grid = onlineGrid(activity);
		grid.setSelection(grid.getCount() - 1);
		Host.until("the grid's end on screen", () -> grid.getLastVisiblePosition() == grid.getCount() - 1);
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * Copies only the folder's direct files and replaces any that already exist, so copying again
	 * into the same target overwrites it.
	 */
	private static void copy(File from, File to) throws Exception {
		to.mkdirs();
		for (File f : from.listFiles()) {
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	public void onAnErrorTheCachedPageShowsAndTheHostSwitches() throws Exception {
		// The first start fetches the page successfully, so the second start has a copy to fall
		// back on.
		start(3);
		// The same request now fails on the server.
		Files.write(new File(server.data, "themes/night/likes.txt").toPath(), "broken".getBytes());
		// The broken file makes the request fail, yet 3 themes still show and the host stays the
		// first one.
		ThemeStoreActivity again = start(3);
		assertEquals(Constants.SERVER_HOSTS[0], FancyLauncherApplication.getInstance().getModelStore().getServerHost());
		// From the first host to the second, and back; with nothing cached, paging ends.
		new StoreErrorListener(again).onErrorResponse(new com.android.volley.VolleyError());
		assertEquals(Constants.SERVER_HOSTS[1], FancyLauncherApplication.getInstance().getModelStore().getServerHost());
		new StoreErrorListener(again).onErrorResponse(new com.android.volley.VolleyError());
		assertEquals(Constants.SERVER_HOSTS[0], FancyLauncherApplication.getInstance().getModelStore().getServerHost());
		// With no further page cached, the loading text marks the end and the three themes shown
		// before remain.
		Host.until("the end", () -> again.loadingText.getVisibility() == View.VISIBLE);
		assertEquals(3, again.featuredAdapter.getItems().size());
	}

	@Test
	public void themeNamesOfAnyLettersLoadAndIdsStayWhenThemesAreAdded() throws Exception {
		// Night is item 1 among the three served themes.
		int nightId = ((LockScreenConfig) start(3).featuredAdapter.getItem(1)).getColumns();
		// A theme name with a space and a non-ASCII letter.
		copy(new File(server.data, "themes/ocean"), new File(server.data, "themes/A sea ü"));
		LockScreenConfig added = (LockScreenConfig) start(4).featuredAdapter.getItem(0);
		assertEquals("A sea ü", added.getTitle());
		// The new theme sorts first and pushes night from index 1 to 2, but night keeps its id
		// while the new theme gets a different one.
		assertEquals(nightId, ((LockScreenConfig) start(4).featuredAdapter.getItem(2)).getColumns());
		assertNotEquals(nightId, added.getColumns());
		// The card's cover image ends up in the network helper's bitmap cache.
		Host.until("its card's picture", () -> NetworkHelper.getInstance().getCachedBitmap(added.getCoverUrl()) != null);
	}

	/**
	 * Makes a theme folder under THEME_DIR from three entries of the morning zip; the zip path is
	 * relative, so it resolves against the working directory.
	 */
	private static File localTheme(String name) throws Exception {
		File dir = new File(Constants.THEME_DIR, name);
		dir.mkdirs();
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile("stubs/server/data/themes/morning/morning.zip")) {
			for (String entry : new String[] {"config.json", "preview", "wallpaper"}) {
				Files.copy(zip.getInputStream(zip.getEntry(entry)), new File(dir, entry).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return dir;
	}

	/**
	 * Reads the saved page list and treats a null result as empty.
	 */
	private boolean inMyPages(String path) {
		java.util.List<?> pages = ThemeConfigUtils.loadThemeList(app);
		for (Object page : pages != null ? pages : new java.util.ArrayList<>()) {
			if (path.equals(((PageModel) page).getPath())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tickingALocalThemeAddsItToMyPagesUntickingRemovesIt() throws Exception {
		File sea = localTheme("sea");
		// A folder without config.json, which the scan must not list: only sea is expected.
		new File(Constants.THEME_DIR, "no config").mkdirs();
		ThemeStoreActivity activity = start(3);
		activity.findViewById(R.id.home_store_header_tab_right).performClick();
		// Waits until the one theme is listed and its check box is laid out.
		Host.until("the local theme", () -> activity.localThemes.size() == 1 && activity.findViewById(R.id.theme_check) != null);
		// The copy of the theme in app storage that my pages point at.
		String mine = FileUtils.getLocalPath(app, sea.getPath());
		activity.findViewById(R.id.theme_check).performClick();
		// Ticking adds the copy both to the saved page list and as the last entry of
		// LauncherUtils' themes.
		Host.until("in my pages", () -> inMyPages(mine) && LauncherUtils.getInstance(app).themes.size() > 0
				&& mine.equals(LauncherUtils.getInstance(app).themes.get(LauncherUtils.getInstance(app).themes.size() - 1).getPath()));
		assertTrue(new File(mine, "config.json").isFile());

		// A rescan lists the themes in my pages first, ticked; the list the grid shows changes on
		// the looper only.
		localTheme("rain");
		LocalThemeLoader rescan = new LocalThemeLoader(activity);
		rescan.start();
		rescan.join();
		assertEquals(1, activity.localThemes.size());
		// The broadcast makes the activity take up the new scan on the looper.
		app.sendBroadcast(new Intent("ACTION_UPDATE_LOCAL_THEME"));
		Host.until("the new theme", () -> activity.localThemes.size() == 2);
		// Sea, already in my pages, comes first and ticked; rain follows unticked.
		PageModel first = (PageModel) activity.localThemes.get(0);
		assertEquals(sea.getPath(), first.getPath());
		assertTrue(first.isChecked());
		assertFalse(((PageModel) activity.localThemes.get(1)).isChecked());

		// findViewById returns the first check box, sea's.
		activity.findViewById(R.id.theme_check).performClick();
		// Unticking removes the entry and deletes the copied folder.
		Host.until("out of my pages", () -> !inMyPages(mine) && !new File(mine).exists());
		assertFalse(((CheckBox) activity.findViewById(R.id.theme_check)).isChecked());
	}

	@Test
	public void theSettingGuideShowsOnce() throws Exception {
		start(3);
		// Peeking does not consume the intent, so nextStarted below still gets the guide.
		Host.until("the guide", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent guide = nextStarted();
		assertEquals(SettingGuideActivity.class.getName(), guide.getComponent().getClassName());
		SettingGuideActivity shown = Robolectric.buildActivity(SettingGuideActivity.class, guide).setup().get();
		shown.findViewById(R.id.guide_close).performClick();
		assertTrue(shown.isFinishing());
		// After the guide was closed once, neither a new start nor a direct check starts it again.
		start(3).checkSettingGuide();
		assertNull(nextStarted());
	}
}
