/*
 * Opens the wallpaper preview on one Colors image from the store server rule and checks its
 * actions: the download into the local wallpapers followed by the editor, sharing a temporary
 * copy, setting home and lock wallpapers from the popup, and refusing to save without storage.
 * preview waits until the info panel is hidden, which marks the full image as loaded at 90 pixels
 * wide. The download test opens the wallpaper store first so its local list can be seen to grow
 * when the file is saved.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileNameHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A wallpaper's preview: the image, the download into the local list, the editor, sharing, setting
 * the home and lock-screen wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreviewActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();

	/** The preview of a Colors wallpaper once its full image is in (the panels then slide away). */
	private WallpaperPreviewActivity preview() throws Exception {
		// The same URL serves as both image and thumbnail.
		String url = server.host + "files/wallpapers/Colors/color03.png";
		Intent intent = new Intent().putExtra("image_url", url).putExtra("thumbnail_url", url);
		WallpaperPreviewActivity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();
		// The full image is asked for 200 ms after the start.
		Host.until("the full image", () -> preview.findViewById(R.id.wallpaper_preview_info).getVisibility() != View.VISIBLE);
		assertEquals(90, ((BitmapDrawable) preview.previewImage.getDrawable()).getBitmap().getWidth());
		return preview;
	}

	@Test
	public void downloadAddsItToTheLocalWallpapersThenUseOpensTheEditor() throws Exception {
		// Saving needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The store's local list starts with the gallery entry, so one saved wallpaper makes 2
		// items.
		WallpaperStoreActivity store = WallpaperStoreActivityTest.store();
		WallpaperPreviewActivity preview = preview();
		// The save path is WALLPAPER_DIR plus the name derived from the image URL plus .jpg.
		File saved = new File(Constants.WALLPAPER_DIR + FileNameHelper.getFileName(preview.imageUrl) + ".jpg");

		// Tapping the image brings the info panel back, where the use button sits.
		preview.previewImage.performClick();
		assertEquals(View.VISIBLE, preview.findViewById(R.id.wallpaper_preview_info).getVisibility());
		// The first press downloads; after it the button reads as set-as.
		preview.useButton.performClick();
		assertTrue(saved.exists());
		Host.until("the local list", () -> store.items.size() == 2);
		assertEquals(preview.getString(R.string.wallpaper_preview_button_setas), preview.useButton.getText().toString());

		// The second press opens the editor on the saved file.
		preview.useButton.performClick();
		Intent edit = shadowOf(preview).getNextStartedActivity();
		assertEquals(PaperEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(saved.getPath(), edit.getStringExtra("image_path"));
	}

	@Test
	public void shareOffersACopyOfTheImage() throws Exception {
		WallpaperPreviewActivity preview = preview();
		preview.findViewById(R.id.wallpaper_preview_share).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_menu_preview_lockscreen_wallpaper_share).performClick();
		Intent chooser = shadowOf(preview).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose stream URI points at a non-empty file under
		// TEMP_PATH.
		Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(image.getPath(), image.getPath().startsWith(Constants.TEMP_PATH) && new File(image.getPath()).length() > 0);
	}

	@Test
	public void thePopupSetsTheHomeAndLockScreenWallpaper() throws Exception {
		WallpaperPreviewActivity preview = preview();
		WallpaperManager manager = WallpaperManager.getInstance(preview);
		// The share view is clicked before each entry so each entry comes from a newly opened
		// popup.
		for (int id : new int[] {R.id.popup_menu_preview_wallpaper, R.id.popup_menu_preview_lockscreen}) {
			preview.findViewById(R.id.wallpaper_preview_share).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		}
		// Read at half size.
		assertEquals(45, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		// 45 is half of the full image's 90 pixels.
		assertEquals(45, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
	}

	@Test
	public void withoutStorageNothingIsSaved() throws Exception {
		WallpaperPreviewActivity preview = preview();
		// Storage is unmounted only after the image has loaded, so just the save is refused.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		preview.useButton.performClick();
		assertEquals(preview.getString(R.string.error_no_sdcard),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		assertFalse(new File(Constants.WALLPAPER_DIR + FileNameHelper.getFileName(preview.imageUrl) + ".jpg").exists());
	}
}
