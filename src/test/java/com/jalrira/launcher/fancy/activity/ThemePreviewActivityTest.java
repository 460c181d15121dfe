/*
 * End-to-end tests of ThemePreviewActivity for a store theme and for a theme unpacked locally.
 * Each test starts CoreService so the lock view has pages, and opens ThemeStoreActivity once its
 * online list has loaded. It reaches the preview either through the first online card or through
 * the thumb of the only local theme. Downloads, likes and uploads are checked as files appearing
 * under server.data, and applying a theme is checked on the lock view's pager. The static find,
 * text and tap helpers act on the topmost window holding an id, so other tests can use them on
 * popups and dialogs.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ZipUtils;
import com.jalrira.launcher.fancy.view.HeaderAndFooterGridview;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();
	ThemeStoreActivity home;
	/**
	 * The intent the preview was started with, kept to reopen the same preview and to hand its
	 * result back to home.
	 */
	Intent opened;

	@Before
	public void fresh() throws Exception {
		lockView();
	}

	/** The lock view with its pages (CoreService). */
	public static LauncherUtils lockView() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildService(CoreService.class).create();
		LauncherUtils launcher = LauncherUtils.getInstance(RuntimeEnvironment.getApplication());
		Host.until("the pages", () -> !launcher.containers.isEmpty());
		return launcher;
	}

	private ThemeStoreActivity home() throws Exception {
		ThemeStoreActivity home = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		// More than two featured items means the online list has loaded, not just header rows.
		Host.until("the online list", () -> home.featuredAdapter.getItems().size() > 2);
		return home;
	}

	/** The preview of the first card of the online tab, its image loaded. */
	private ThemePreviewActivity storePreview() throws Exception {
		home = home();
		// Clicking the first grid cell may start other activities before the preview, so intents
		// are popped until the preview's turns up. The image counts as loaded once the loading
		// view is GONE.
		GridView grid = find(home.getWindow().getDecorView(), HeaderAndFooterGridview.class);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent started = shadowOf(home).getNextStartedActivity();
		while (!started.getComponent().getClassName().equals(ThemePreviewActivity.class.getName())) {
			started = shadowOf(home).getNextStartedActivity();
		}
		opened = started;
		ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, started).setup().get();
		Host.until("the image", () -> preview.findViewById(R.id.theme_preview_loading).getVisibility() == View.GONE);
		return preview;
	}

	/** The preview of the theme on the local tab, a store theme unpacked in THEME_DIR. */
	private ThemePreviewActivity localPreview() throws Exception {
		// The store's morning.zip is unpacked into THEME_DIR before home opens, so the local tab
		// lists exactly this one theme. Its row is built from the adapter directly and its thumb
		// is clicked.
		ZipUtils.unzip(new File(server.data, "themes/morning/morning.zip"), Constants.THEME_DIR + "morning");
		home = home();
		Host.until("the local tab", () -> home.localThemes.size() == 1);
		home.localAdapter.getView(0, null, null).findViewById(R.id.theme_local_thumb).performClick();
		opened = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(ThemePreviewActivity.class, opened).setup().get();
	}

	@Test
	public void storeThemeIsDownloaded() throws Exception {
		ThemePreviewActivity preview = storePreview();
		preview.findViewById(R.id.theme_preview_download).performClick();
		// A downloaded store theme holds its config.json and an .isCloud marker in themeDir, and
		// it then shows up on the local tab.
		Host.until("the download", () -> preview.downloaded);
		assertTrue(new File(preview.themeDir, "config.json").exists());
		assertTrue(new File(preview.themeDir, ".isCloud").exists());
		Host.until("the local tab", () -> home.localThemes.size() == 1);
	}

	@Test
	public void failedDownloadOrApplyCanBeTriedAgain() throws Exception {
		ThemePreviewActivity preview = storePreview();
		File zip = new File(server.data, "themes/morning/morning.zip");
		File away = new File(server.data, "away.zip");
		// Moving the zip away on the server makes the first download end with downloaded still
		// false. Putting it back lets the same button try again.
		zip.renameTo(away);
		View button = preview.findViewById(R.id.theme_preview_download);
		button.performClick();
		Host.until("the download failed", () -> !preview.downloading);
		assertFalse(preview.downloaded);
		away.renameTo(zip);
		button.performClick();
		Host.until("the download", () -> preview.downloaded);

		// With the theme's files deleted, the second tap (apply) fails. The button is enabled
		// again and the preview stays open.
		FileUtils.deleteFile(preview.themePath);
		button.performClick();
		Host.until("the apply failed", button::isEnabled);
		assertFalse(preview.isFinishing());
	}

	@Test
	public void storeThemeIsLikedOnce() throws Exception {
		ThemePreviewActivity preview = storePreview();
		preview.findViewById(R.id.theme_preview_like).performClick();
		File likes = new File(server.data, "themes/morning/likes.txt");
		Host.until("the like", likes::exists);
		// The server counts one like. The preference like_ plus the theme id marks it, so a
		// preview reopened from the same intent shows the like button disabled.
		assertEquals("1", new String(Files.readAllBytes(likes.toPath())));
		Host.until("the like kept", () -> FancyLauncherApplication.getInstance().getPreferences().getBoolean("like_" + preview.themeId, false));
		ThemePreviewActivity reopened = Robolectric.buildActivity(ThemePreviewActivity.class, opened).setup().get();
		assertFalse(reopened.findViewById(R.id.theme_preview_like).isEnabled());
	}

	@Test
	public void downloadedThemeIsAppliedToTheLockView() throws Exception {
		ThemePreviewActivity preview = storePreview();
		View button = preview.findViewById(R.id.theme_preview_download);
		button.performClick();
		Host.until("the download", () -> preview.downloaded);
		// A second tap on the same button applies the theme and finishes the preview. The pager's
		// current theme then points at the local copy of themeDir.
		button.performClick();
		Host.until("the theme applied", preview::isFinishing);
		LauncherUtils launcher = LauncherUtils.getInstance(preview);
		assertEquals(FileUtils.getLocalPath(preview, preview.themeDir),
				launcher.themes.get(launcher.pager.getCurrentItem()).getPath());
		assertNotNull(launcher.lockView);
		// A downloaded theme is no work of the user's: no upload.
		tap(R.id.lock_menu_page);
		tap(R.id.menu_upload_theme);
		assertEquals("非原创主题不允许上传", text(R.id.timed_popup_text));
	}

	@Test
	public void localThemeIsDeleted() throws Exception {
		ThemePreviewActivity preview = localPreview();
		// Delete from the more popup, then confirm. The preview's result is delivered to home by
		// hand, since Robolectric does not route it, and that empties the local list.
		preview.findViewById(R.id.theme_preview_more).performClick();
		tap(R.id.btn_popup_delete);
		tap(R.id.dialog_cus_button_positive);
		assertFalse(new File(Constants.THEME_DIR + "morning").exists());
		assertTrue(preview.isFinishing());
		shadowOf(home).receiveResult(opened, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertTrue(home.localThemes.isEmpty());
	}

	@Test
	public void morePopupExportsAndShowsTheWholePreview() throws Exception {
		ThemePreviewActivity preview = localPreview();
		preview.findViewById(R.id.theme_preview_more).performClick();
		// This theme has no decrypt entry. Export writes morning.mmd into PACK_DIR with
		// config.json inside, and the full preview hides the info panel (INVISIBLE, not GONE).
		assertFalse(find(R.id.btn_popup_decrypt).isShown());
		tap(R.id.btn_popup_export);
		assertNotNull(new ZipFile(Constants.PACK_DIR + "morning.mmd").getEntry("config.json"));
		preview.findViewById(R.id.theme_preview_more).performClick();
		tap(R.id.btn_popup_preview);
		assertEquals(View.INVISIBLE, preview.findViewById(R.id.theme_preview_info).getVisibility());
	}

	@Test
	public void localThemeIsSubmitted() throws Exception {
		submit(localPreview(), "Shared");
		// The title typed in the form names the server directory the theme's zip is uploaded to.
		Host.until("the upload", () -> new File(server.data, "themes/Shared/morning.zip").exists());
	}

	@Test
	public void failedSubmitIsTriedAgainWithTheSameTexts() throws Exception {
		ThemePreviewActivity preview = localPreview();
		ModelStore settings = FancyLauncherApplication.getInstance().getModelStore();
		// Pointing the host at a missing path makes the submit fail and offer a retry dialog.
		// Restoring the host before the retry shows the same title and author are sent again.
		settings.setServerHost(server.host + "nowhere/");
		submit(preview, "Again");
		Host.until("the retry dialog", () -> find(R.id.dialog_cus_button_right) != null);
		settings.setServerHost(server.host);
		tap(R.id.dialog_cus_button_right);
		Host.until("the upload", () -> new File(server.data, "themes/Again/author.txt").exists());
		assertEquals("Me", new String(Files.readAllBytes(new File(server.data, "themes/Again/author.txt").toPath())));

		// With a file of the archive gone (the preview), nothing is sent and the dialog shows again.
		new File(Constants.THEME_DIR + "morning", "preview").delete();
		submit(preview, "Broken");
		Host.until("the retry dialog", () -> find(R.id.dialog_cus_button_right) != null);
		assertFalse(new File(server.data, "themes/Broken").exists());
	}

	/** Share on the more-popup, and the author form filled in. */
	private static void submit(ThemePreviewActivity preview, String title) {
		// The form opens from the more popup's share entry. All three fields are filled before
		// submit.
		preview.findViewById(R.id.theme_preview_more).performClick();
		tap(R.id.btn_popup_share);
		((EditText) find(R.id.title_edit)).setText(title);
		((EditText) find(R.id.author_edit)).setText("Me");
		((EditText) find(R.id.qq_edit)).setText("12345");
		tap(R.id.submit);
	}

	/** The view of that id on the topmost window that has it; null when there is none. */
	public static View find(int id) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	public static String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** A user's tap on the view of that id, and what it sets going. */
	public static void tap(int id) {
		// The idle lets work the click posts on the main looper finish before the caller checks
		// the result.
		find(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first from the view itself in child order. Returns the first instance of type, or null
	 * when there is none.
	 */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
