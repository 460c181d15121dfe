/*
 * Robolectric tests of uploading the lock view's current page as a theme to the StoreServerRule's
 * local server. Each test starts from lock(), which shows the lock view and waits until its page
 * is saved. The tests then drive the page menu and the upload form through the find, tap and text
 * helpers of ThemePreviewActivityTest. Results are checked on both sides: the .uploaded marker in
 * the page folder, the files the server stored under themes/<title>, and the timed popups that
 * refuse an upload.
 */
package com.jalrira.launcher.fancy.view;

import static com.jalrira.launcher.fancy.activity.ThemePreviewActivityTest.find;
import static com.jalrira.launcher.fancy.activity.ThemePreviewActivityTest.tap;
import static com.jalrira.launcher.fancy.activity.ThemePreviewActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.activity.ThemePreviewActivityTest;
import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;
import com.jalrira.launcher.fancy.model.LockScreenConfig;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ThemeUploadTest {
	/**
	 * The server is started for each test; its host is where uploads go, and its data folder is
	 * what the assertions read.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();
	LauncherUtils launcher;

	/** The lock view on screen with its first page, the app's own one, edited by the user. */
	@Before
	public void lock() throws Exception {
		launcher = ThemePreviewActivityTest.lockView();
		launcher.lock();
		// Robolectric adds every window hidden; on a phone the page is laid out, and has a preview.
		shadowOf(Looper.getMainLooper()).idle();
		launcher.lockView.getViewRootImpl().dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Refreshing can start a save of the page, and the tests read the page folder, so setup
		// waits until saving is false.
		launcher.refresh();
		Host.until("the page saved", () -> !launcher.saving);
	}

	/** The upload item of the page menu, and the author form filled in. */
	private void upload(String title) {
		tap(R.id.lock_menu_page);
		tap(R.id.menu_upload_theme);
		((EditText) find(R.id.author_edit)).setText("Me");
		// The first submit is sent with the title still empty, so the form must stay open and show
		// the title-required popup; only then are the title and contact filled in and the form
		// sent again.
		tap(R.id.submit);
		assertEquals("作品名称不能为空", text(R.id.timed_popup_text));
		((EditText) find(R.id.title_edit)).setText(title);
		((EditText) find(R.id.qq_edit)).setText("12345");
		tap(R.id.submit);
	}

	@Test
	public void pageIsUploadedOnceAndListed() throws Exception {
		// The first theme is the page on screen, and its folder is where the .uploaded marker
		// appears once the upload succeeds.
		File page = new File(launcher.themes.get(0).getPath());
		upload("Mine");
		Host.until("the upload", () -> new File(page, ".uploaded").exists());
		// The archive is stored on the server as themes/<title>/<folder name>.zip; with the title
		// typed above this is themes/Mine/<page folder>.zip.
		assertTrue(new File(server.data, "themes/Mine/" + page.getName() + ".zip").exists());

		ThemeStoreActivity home = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		// The grid's adapter is wrapped to add a header and footer, so the list items are read
		// from the wrapped adapter.
		ListAdapter online = ((WrapperListAdapter) ThemePreviewActivityTest.find(home.getWindow().getDecorView(),
				HeaderAndFooterGridview.class).getAdapter()).getWrappedAdapter();
		// The list fills asynchronously; the test waits for four entries and expects the new
		// upload at position 0.
		Host.until("the online list", () -> online.getCount() == 4);
		assertEquals("Mine", ((LockScreenConfig) online.getItem(0)).getTitle());

		// The menu's other upload button checks the same.
		tap(R.id.lock_menu_page);
		tap(R.id.menu_upload);
		// With the marker present, the second upload entry must answer with the already-uploaded
		// popup.
		assertEquals("主题不能重复上传", text(R.id.timed_popup_text));
	}

	@Test
	public void failedUploadIsTriedAgainWithTheSameTexts() throws Exception {
		ModelStore settings = FancyLauncherApplication.getInstance().getModelStore();
		// Pointing the host at a path the server does not serve makes the first attempt fail,
		// which brings up the retry dialog.
		settings.setServerHost(server.host + "nowhere/");
		upload("我的 主题");
		Host.until("the retry dialog", () -> find(R.id.dialog_cus_button_right) != null);
		// The host is restored before the retry so that the second attempt reaches the server;
		// author.txt under the same title, space and non-Latin letters included, shows that the
		// retry reused the form's texts.
		settings.setServerHost(server.host);
		tap(R.id.dialog_cus_button_right);
		Host.until("the upload", () -> new File(server.data, "themes/我的 主题/author.txt").exists());
	}

	@Test
	public void pageWhoseArchiveCannotBeMadeIsNotSent() throws Exception {
		File page = new File(launcher.themes.get(0).getPath());
		// A file of the upload archive gone: the page's preview.
		new File(page, "preview").delete();
		upload("Mine");
		// Without the preview the archive cannot be built, so the retry dialog appears and neither
		// the marker nor any server folder for the title may exist.
		Host.until("the retry dialog", () -> find(R.id.dialog_cus_button_right) != null);
		assertFalse(new File(page, ".uploaded").exists());
		assertFalse(new File(server.data, "themes/Mine").exists());
	}

	@Test
	public void emptyPageIsNotUploaded() throws Exception {
		File empty = new File(Constants.THEME_ROOT, "empty");
		empty.mkdirs();
		// A config.json with an empty stickers array makes the theme empty; once it is applied,
		// the upload item must answer with the empty-theme popup.
		FileUtils.writeFile(new File(empty, "config.json").getPath(), "{\"stickers\":[]}");
		launcher.applyTheme(empty.getPath());
		tap(R.id.lock_menu_page);
		tap(R.id.menu_upload_theme);
		assertEquals("空主题不能上传", text(R.id.timed_popup_text));
	}
}
