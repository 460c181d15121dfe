/*
 * Makes two theme pages and opens the own-pages grid from the store's entry. The tests check that
 * a drag reorders both the saved list and the launcher, that delete removes a page and its files
 * after the confirm, and that a tap selects a page or opens the store to add one. The grid has a
 * cell for each page and an add cell at the end. The order is read back from
 * ThemeConfigUtils.loadThemeList, so the saved order is checked, not only the grid.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.util.ZipUtils;
import com.jalrira.launcher.fancy.view.DragGridView;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OwnThemeActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();
	LauncherUtils launcher;
	String second;
	OwnThemeActivity own;
	DragGridView grid;

	/** Two pages, the default one and a store theme applied after it; my pages opened from the drawer. */
	@Before
	public void pages() throws Exception {
		launcher = ThemePreviewActivityTest.lockView();
		// The second page is unzipped from the store's stub data into the theme root and applied
		// after the default page.
		second = new File(Constants.THEME_ROOT, "morning").getPath();
		ZipUtils.unzip(new File("stubs/server/data/themes/morning/morning.zip"), second);
		launcher.applyTheme(second);
		ThemeStoreActivity home = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		home.findViewById(R.id.own_theme_item).performClick();
		own = Robolectric.buildActivity(OwnThemeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		grid = (DragGridView) own.findViewById(R.id.theme_grid_view);
		// Three cells: the two pages and the add cell.
		assertEquals(3, grid.getChildCount());
	}

	/**
	 * Reads the page order as stored, not as the grid shows it, by loading the theme list and
	 * keeping each page's path.
	 */
	private ArrayList<String> saved() {
		ArrayList<String> paths = new ArrayList<String>();
		for (Object page : ThemeConfigUtils.loadThemeList(own)) {
			paths.add(((PageModel) page).getPath());
		}
		return paths;
	}

	@Test
	public void pagesAreReorderedAndDeleted() throws Exception {
		String first = launcher.themes.get(0).getPath();
		// The add cell stays last.
		drag(grid.getChildAt(1), grid.getChildAt(2));
		// Dropping on the add cell leaves the page second; dropping it on cell 0 makes it first.
		assertEquals(second, saved().get(1));
		drag(grid.getChildAt(1), grid.getChildAt(0));
		assertEquals(second, saved().get(0));
		// Confirm passes the saved order to the launcher, so its first theme is now the store
		// page.
		own.findViewById(R.id.confirm).performClick();
		assertEquals(second, launcher.themes.get(0).getPath());

		own = Robolectric.buildActivity(OwnThemeActivity.class).setup().get();
		// A new screen reads the saved order, so position 0 is the store page. Its delete icon
		// asks first, and the positive button removes the page from the list.
		own.adapter.getView(0, null, null).findViewById(R.id.deleteIcon).performClick();
		ThemePreviewActivityTest.tap(R.id.dialog_cus_button_positive);
		assertEquals(1, saved().size());
		assertEquals(first, saved().get(0));
		// The page's files are removed after the list changes, so the test waits for the folder to
		// disappear.
		Host.until("the files deleted", () -> !new File(second).exists());
	}

	@Test
	public void pageIsSelectedOrAdded() throws Exception {
		// Tapping a page shows it in the launcher's pager and closes the screen.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(0, launcher.pager.getCurrentItem());
		assertTrue(own.isFinishing());

		own = Robolectric.buildActivity(OwnThemeActivity.class).setup().get();
		grid = (DragGridView) own.findViewById(R.id.theme_grid_view);
		// Position 2 is the add cell, which opens the store with SHOW_LOCAL set.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent store = shadowOf(own).getNextStartedActivity();
		assertEquals(ThemeStoreActivity.class.getName(), store.getComponent().getClassName());
		assertTrue(store.getBooleanExtra("SHOW_LOCAL", false));
	}

	/** A long press on from, then a move onto to and up. */
	private void drag(View from, View to) {
		// The down is held past the long-press timeout on the looper clock so that the grid starts
		// a drag. All three events share the down time, so they make one gesture. The offset of 10
		// puts each touch inside its cell.
		long down = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.getLeft() + 10, from.getTop() + 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, to.getLeft() + 10, to.getTop() + 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, to.getLeft() + 10, to.getTop() + 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
