/*
 * Robolectric tests of the lock view's page menu, with native graphics and a fixed screen; the
 * FreshApp rule gives each test a fresh app. EditorHost.lock supplies the launcher each test works
 * on, and EditorHost's click, find, saved and restart drive the views and read back what was
 * stored. The tests check that the menu opens and closes, that a layout colour is applied, saved
 * and kept over a restart, that a wallpaper is stored in the page's own folder, that the stores
 * open with the lock view removed, and when a page may be deleted.
 */
package com.jalrira.launcher.fancy.view;

import static com.jalrira.launcher.fancy.view.EditorHost.app;
import static com.jalrira.launcher.fancy.view.EditorHost.click;
import static com.jalrira.launcher.fancy.view.EditorHost.find;
import static com.jalrira.launcher.fancy.view.EditorHost.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;
import com.jalrira.launcher.fancy.activity.WallpaperStoreActivity;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The page menu of the lock view (its MENU button): layouts, stores, deleting the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PageMenuTest {
	LauncherUtils launcher;

	@Rule
	public FreshApp fresh = new FreshApp();

	@Test
	public void menuOpensAndATapBesideOrCancelClosesIt() throws Exception {
		launcher = EditorHost.lock();
		click(R.id.lock_menu_page);
		assertNotNull(find(R.id.menu_content));
		// menu_outer is the area around the menu; a click there closes it just as cancel does.
		click(R.id.menu_outer);
		assertNull(find(R.id.menu_content));
		click(R.id.lock_menu_page);
		click(R.id.menu_cancel);
		assertNull(find(R.id.menu_content));
	}

	@Test
	public void aLayoutColoursThePageAndIsSaved() throws Exception {
		launcher = EditorHost.lock();
		click(R.id.lock_menu_page);
		click(R.id.menu_layout);
		((ViewPager) find(R.id.guide_pager)).setCurrentItem(1);
		click(R.id.popup_layout_type_six);
		int snow = app.getResources().getColor(R.color.page_layout_6);
		// The colour is set on the page as a ColorDrawable, saved as the page's wallpaper colour,
		// and read back the same after a restart.
		assertEquals(snow, ((ColorDrawable) launcher.getContainer().getBackground()).getColor());
		assertEquals(snow, EditorHost.saved().getWallpaperColor());
		// The pages' own dots follow the swipes again.
		assertEquals(launcher.rootView.findViewById(R.id.lock_indicator), launcher.indicator);
		assertEquals(snow, EditorHost.restart().getThemes().get(0).getWallpaperColor());
	}

	@Test
	public void aWallpaperFromTheStoreBecomesThePagesOwn() throws Exception {
		launcher = EditorHost.lock();
		File picture = new File(app.getFilesDir(), "picked.png");
		// A blank 36x64 picture saved as a file, so applyWallpaper has something to copy.
		BitmapUtils.saveBitmap(picture, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), true);
		// As the wallpaper editor's save does (PaperPageWallpaperListener).
		launcher.applyWallpaper(picture.getPath());
		// The picture is copied into the first page's folder as "wallpaper"; the saved image path
		// points there, and a restart loads it as the page background.
		String wallpaper = new File(launcher.themes.get(0).getPath(), "wallpaper").getPath();
		assertEquals(wallpaper, saved().getImagePath());
		assertTrue(new File(wallpaper).exists());
		assertEquals(wallpaper, EditorHost.restart().getContainer().backgroundPath);
	}

	@Test
	public void storesOpenWithTheLockViewOutOfTheWay() throws Exception {
		launcher = EditorHost.lock();
		click(R.id.lock_menu_page);
		click(R.id.menu_theme_store);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ThemeStoreActivity.class.getName(), started.getComponent().getClassName());
		// The theme store is told to hide its new button, and the lock view is taken away.
		assertTrue(started.getBooleanExtra("HIDE_NEW_BUTTON", false));
		assertNull(launcher.lockView);

		// The lock view is brought back before the second store is opened from the same menu.
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		EditorHost.idle();
		click(R.id.lock_menu_page);
		click(R.id.menu_wallpaper_store);
		assertEquals(WallpaperStoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(launcher.lockView);
	}

	/** A copy of the first page made a second one, as a theme from the store is; it shows. */
	File secondPage() throws Exception {
		File second = new File(app.getFilesDir(), "theme/second");
		second.mkdirs();
		// Only config.json is copied; applyTheme makes the folder a page and shows it.
		FileUtils.copyFile(new File(launcher.themes.get(0).getPath(), "config.json"), new File(second, "config.json"));
		launcher.applyTheme(second.getPath());
		EditorHost.idle();
		return second;
	}

	@Test
	public void aPageIsDeletedOnlyOnceConfirmed() throws Exception {
		launcher = EditorHost.lock();
		String first = launcher.themes.get(0).getPath();
		File second = secondPage();
		// The first page is selected again so that the delete hits it rather than the copy.
		launcher.selectTheme(0);
		EditorHost.idle();

		click(R.id.lock_menu_page);
		click(R.id.menu_delete);
		// Negative keeps both pages.
		click(R.id.dialog_cus_button_negative);
		assertEquals(2, launcher.themes.size());
		click(R.id.lock_menu_page);
		click(R.id.menu_delete);
		click(R.id.dialog_cus_button_positive);
		assertEquals(1, launcher.containers.size());
		// Confirming removes the page's folder and its entry in the saved theme list, which then
		// holds only the copy.
		assertFalse(new File(first).exists());
		assertEquals(second.getPath(), ((PageModel) ThemeConfigUtils.loadThemeList(app).get(0)).getPath());
		assertEquals(1, ThemeConfigUtils.loadThemeList(app).size());
	}

	@Test
	public void deletingWithNoPageLeftDeletesNothing() throws Exception {
		launcher = EditorHost.lock();
		// The first round deletes the only page; after the second round no page is left and no
		// confirmation dialog is open.
		for (int i = 0; i < 2; i++) {
			click(R.id.lock_menu_page);
			click(R.id.menu_delete);
			click(R.id.dialog_cus_button_positive);
		}
		assertTrue(launcher.themes.isEmpty());
		assertNull(find(R.id.dialog_cus_button_positive));
	}

	@Test
	public void deleteIsOfferedButOnTheLastOfTwoPages() throws Exception {
		launcher = EditorHost.lock();
		click(R.id.lock_menu_page);
		assertEquals(View.VISIBLE, find(R.id.menu_delete).getVisibility());
		click(R.id.menu_cancel);
		secondPage();
		click(R.id.lock_menu_page);
		// secondPage shows the copy, the last of two pages, and there the menu has no delete item.
		assertNull(find(R.id.menu_delete));
	}
}
