/*
 * Writes small JPEGs into the wallpaper folder and opens the editor on them. The tests check the
 * filter strip, four of the use popup's buttons (share, page wallpaper, home and lock-screen
 * wallpaper), and delete with its confirm dialog. The editor may read a picture at reduced size,
 * so bitmap widths are checked against the file's size. Work the editor finishes later is awaited
 * with Host.until. The store activity gets the editor's result through receiveResult.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.FilterItem;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The wallpaper editor: filters, use on the page, share, delete with the store told. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaperEditActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	/** A local wallpaper: a small blue JPEG in the wallpaper folder. */
	static File wallpaper(String name) throws Exception {
		// At 90 by 160 the picture is small enough to be read at full size, as the editor's width
		// of 90 shows.
		return wallpaper(name, 90, 160);
	}

	static File wallpaper(String name, int width, int height) throws Exception {
		// External storage is marked mounted so that the wallpaper folder on it can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Constants.WALLPAPER_DIR, name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff2040c0);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/**
	 * Use opens a popup window rather than a dialog, so the button is found in the latest popup's
	 * content view.
	 */
	private static void popupButton(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	@Test
	public void filterThenShareOrUseOnThePage() throws Exception {
		LauncherUtils launcher = LauncherUtils.getInstance(RuntimeEnvironment.getApplication());
		// The page-wallpaper choice needs a loaded page to write to, so the pages are loaded and
		// awaited first.
		launcher.loadPages();
		Host.until("the pages", () -> !launcher.containers.isEmpty());
		Intent intent = new Intent().putExtra("image_path", wallpaper("blue.jpg").getPath());
		PaperEditActivity edit = Robolectric.buildActivity(PaperEditActivity.class, intent).setup().get();
		// Opened with only a path, the editor hides delete.
		assertEquals(View.GONE, edit.findViewById(R.id.paper_delete).getVisibility());
		assertEquals(90, edit.paperBitmap.getWidth());

		GridView strip = edit.findViewById(R.id.paper_filters);
		// Choosing filter 2 selects it and clears the default at position 0.
		strip.performItemClick(null, 2, 2);
		assertTrue(((FilterItem) strip.getItemAtPosition(2)).isSelected());
		assertFalse(((FilterItem) strip.getItemAtPosition(0)).isSelected());

		edit.findViewById(R.id.paper_use).performClick();
		// photo shares the picture: the chooser's wrapped intent carries the edited file as
		// EXTRA_STREAM, and the file is on disk.
		popupButton(R.id.photo);
		Host.until("the chooser", () -> shadowOf(edit).peekNextStartedActivity() != null);
		Intent share = shadowOf(edit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(edit.imagePath, share.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
		assertTrue(new File(edit.imagePath).exists());

		edit.findViewById(R.id.paper_use).performClick();
		// gallery makes the picture the current page's background, under the public Pictures
		// folder, and copies it into the page's folder as wallpaper. The wait also covers
		// launcher.saving, so the copy is done before the two lengths are compared.
		popupButton(R.id.gallery);
		Host.until("the page's wallpaper", () -> edit.isFinishing() && !launcher.saving);
		String path = launcher.getContainer().backgroundPath;
		assertTrue(path, path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
		PageModel page = (PageModel) launcher.getContainer().getTag();
		assertEquals(new File(path).length(), new File(page.getPath(), "wallpaper").length());
	}

	@Test
	public void filteredPictureBecomesTheHomeOrLockScreenWallpaper() throws Exception {
		Intent intent = new Intent().putExtra("image_path", wallpaper("blue.jpg").getPath());
		PaperEditActivity edit = Robolectric.buildActivity(PaperEditActivity.class, intent).setup().get();
		WallpaperManager manager = WallpaperManager.getInstance(edit);
		edit.findViewById(R.id.paper_use).performClick();
		// category sets the system wallpaper; 45 is half of the 90-pixel picture.
		popupButton(R.id.category);
		// Home: read at half size.
		Host.until("the home wallpaper", () -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
		assertEquals(45, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		edit.findViewById(R.id.paper_use).performClick();
		// next sets the lock-screen wallpaper at the full 90 pixels.
		popupButton(R.id.next);
		Host.until("the lock-screen wallpaper", () -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
		assertEquals(90, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
	}

	@Test
	public void deleteAfterItsConfirmTellsTheStore() throws Exception {
		// Larger than the screen: read at the smallest reduction that still covers it.
		File paper = wallpaper("old.jpg", 2880, 5120);
		// The wait ends when the store lists two items; the tap on position 1 opens the editor for
		// a result.
		WallpaperStoreActivity store = Robolectric.buildActivity(WallpaperStoreActivity.class).setup().get();
		Host.until("the local wallpaper", () -> store.items.size() == 2);
		((GridView) store.findViewById(R.id.wallpaper_store_local)).performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult started = shadowOf(store).getNextStartedActivityForResult();
		PaperEditActivity edit = Robolectric.buildActivity(PaperEditActivity.class, started.intent).setup().get();
		int width = edit.paperBitmap.getWidth();
		// The read width must be at least the target and below twice it. With a target of 720, for
		// example, a width of 1440 fails and 720 passes.
		assertTrue(width + " for " + edit.targetWidth, width >= edit.targetWidth && width < 2 * edit.targetWidth);

		// Cancel keeps the file and the editor.
		edit.findViewById(R.id.paper_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cus_button_negative).performClick();
		assertTrue(paper.exists() && !edit.isFinishing());

		// Confirm deletes the file and finishes the editor with result 10004.
		edit.findViewById(R.id.paper_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cus_button_positive).performClick();
		assertFalse(paper.exists());
		assertTrue(edit.isFinishing());
		assertEquals(10004, shadowOf(edit).getResultCode());
		// The two activities were built separately, so the result is handed to the store by hand;
		// the store then drops the item.
		shadowOf(store).receiveResult(started.intent, 10004, shadowOf(edit).getResultIntent());
		assertEquals(1, store.items.size());
	}
}
