/*
 * Robolectric tests that drive the font list of a new text sticker through real taps, against a
 * local store server whose files live under server.data. The find and tap helpers work on whatever
 * window is topmost and shown, and tap drains the main looper so that each step's posted work has
 * run before the next one. openFontTab walks from the lock view to the online font tab, sets the
 * list field and waits until the adapter and the laid-out list both hold the expected number of
 * rows, so it must run before row. Fonts copied in by local sit in the font folder before the list
 * loads, which is how the tests get local entries. The tests cover listing, downloading, picking,
 * deleting, failed downloads, the default font, cached list replies and the rules for parsing a
 * store reply.
 */
package com.jalrira.launcher.fancy.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FontDownloader;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import store.StoreServer;

/** The font tab of a new text sticker, from the lock view's add menu on. */
@RunWith(RobolectricTestRunner.class)
public class FontListPopupTest {
	/**
	 * A fresh server for each test; tests delete from or copy out of its data folder to shape what
	 * the store serves.
	 */
	@Rule
	public StoreServerRule server = new StoreServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Download target folder; theStoreReplyRules shows that a parsed entry's download URL becomes
	 * FONT_DIR plus its name.
	 */
	private final File fonts = new File(Constants.FONT_DIR);
	/**
	 * Set by openFontTab and read by row and the tests, so it is null until a test has opened the
	 * font tab.
	 */
	private ListView list;

	/** The topmost view on screen with this id. */
	private static View find(int id) {
		// Roots are walked from the last added to the first, so a popup or dialog opened later
		// wins over the lock view beneath it when both hold the same id; views that are not shown
		// are skipped, and null means no shown window has the id, which tests use to assert that a
		// window closed.
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	private static void tap(int id) {
		// A null from find fails the test here with a NullPointerException; idling afterwards runs
		// the click's posted work, such as a new window opening.
		find(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lock view, add, text, its tip closed, the text panel, the online fonts; waits for count rows. */
	private FontAdapter openFontTab(int count) throws Exception {
		// Creating the service starts loading the pages, and the lock broadcast needs them, hence
		// the wait on containers before sending it.
		Robolectric.buildService(CoreService.class).create();
		Host.until("pages", () -> !LauncherUtils.getInstance(app).containers.isEmpty());
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		shadowOf(Looper.getMainLooper()).idle();
		tap(R.id.lock_menu_add);
		tap(R.id.launcherTextActionText);
		tap(R.id.iv_close);
		tap(R.id.tab_text);
		tap(R.id.color_text);
		// The attribute pager's second child is the online font list; its first child holds the
		// default fonts (see theDefaultFontClearsThePickedOne).
		list = (ListView) ((ViewGroup) find(R.id.pager_attr)).getChildAt(1);
		FontAdapter adapter = (FontAdapter) list.getAdapter();
		// Both counts are awaited because row reads list children, which exist only once the list
		// has laid out its rows.
		Host.until("fonts", () -> adapter.getCount() == count && list.getChildCount() == count);
		return adapter;
	}

	private View row(int position, int id) {
		return list.getChildAt(position).findViewById(id);
	}

	private static String titles(FontAdapter adapter) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			ResourceInfo info = adapter.getResourceInfo(i);
			// Each entry becomes "title size;" with " local;" in place of ";" when isPremium is
			// true, as it is for a downloaded or local font: a local first font gives
			// "DejaVuSerifCondensed-Bold.ttf 325K local;".
			s.append(info.getTitle()).append(' ').append(info.getIconPath()).append(info.isPremium() ? " local;" : ";");
		}
		return s.toString();
	}

	private static String popupText() {
		return ((TextView) find(R.id.timed_popup_text)).getText().toString();
	}

	/** A font of the store, downloaded before. */
	private File local(String name) throws Exception {
		File file = new File(fonts, name);
		fonts.mkdirs();
		// Files.copy refuses an existing target, so a test calls this once per name; mkdirs comes
		// first because a fresh app may not have the folder yet.
		Files.copy(new File(server.data, "fonts/" + name).toPath(), file.toPath());
		return file;
	}

	@Test
	public void listsTheStoreFonts() throws Exception {
		FontAdapter adapter = openFontTab(2);
		// Nothing local yet, so neither entry carries the local marker, and the second field is
		// the size text.
		assertEquals("DejaVuSansMono-Oblique.ttf 248K;DejaVuSerifCondensed-Bold.ttf 325K;", titles(adapter));
		// Each row draws its name in the font, fetched from its show URL.
		for (int i = 0; i < 2; i++) {
			// getDescription holds the show URL; the preview files are awaited rather than checked
			// at once because they are fetched in the background.
			Host.until("preview", new File(FontDownloader.getFontPath(adapter.getResourceInfo(i).getDescription()))::exists);
		}
	}

	@Test
	public void downloadsAStoreFont() throws Exception {
		FontAdapter adapter = openFontTab(2);
		ResourceInfo font = adapter.getResourceInfo(0);
		row(0, R.id.action_view).performClick();
		// getSubtitle is the download URL, which sits in CoreService.downloadingUrls while the
		// download runs and is gone once it ends.
		assertTrue(CoreService.downloadingUrls.contains(font.getSubtitle()));
		// Right after the click the action button shows progress, starting from "0%".
		assertEquals("0%", ((TextView) row(0, R.id.action_view)).getText().toString());
		Host.until("downloaded", font::isPremium);
		assertTrue(CoreService.downloadingUrls.isEmpty());
		assertArrayEquals(Files.readAllBytes(new File(server.data, "fonts/" + font.getTitle()).toPath()),
				Files.readAllBytes(new File(fonts, font.getTitle()).toPath()));
		// A finished download hides the row's action button.
		assertEquals(View.INVISIBLE, row(0, R.id.action_view).getVisibility());
		assertEquals("\u4e0b\u8f7d\u6210\u529f,\u957f\u6309\u53ef\u4ee5\u5220\u9664\u54e6~", popupText());
		// The first download's tip shows once.
		row(1, R.id.action_view).performClick();
		Host.until("downloaded", adapter.getResourceInfo(1)::isPremium);
		assertEquals(app.getString(R.string.download_succsed), popupText());
	}

	@Test
	public void picksALocalFontForTheNewSticker() throws Exception {
		local("DejaVuSerifCondensed-Bold.ttf");
		FontAdapter adapter = openFontTab(2);
		// The local font is listed first and marked local, ahead of the store-only font that led
		// the list in listsTheStoreFonts.
		assertEquals("DejaVuSerifCondensed-Bold.ttf 325K local;DejaVuSansMono-Oblique.ttf 248K;", titles(adapter));
		// Position 0 is the local font; idling lets the check mark update before it is read.
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, row(0, R.id.check_view).getVisibility());
		((TextView) find(R.id.text_input)).setText("Hi");
		tap(R.id.style_custom);
		tap(R.id.confirm_text);
		LockContainer page = LauncherUtils.getInstance(app).getContainer();
		// The new sticker is the last model on the current page.
		TextStyle sticker = (TextStyle) page.getStickerModels().get(page.getStickerModels().size() - 1);
		assertEquals("Hi DejaVuSerifCondensed-Bold.ttf", sticker.text + " " + sticker.font);
	}

	@Test
	public void deletesALocalFontAfterALongPress() throws Exception {
		File file = local("DejaVuSerifCondensed-Bold.ttf");
		FontAdapter adapter = openFontTab(2);
		// The long-click listener is called directly; it opens a confirmation dialog whose
		// positive button does the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		tap(R.id.dialog_cus_button_positive);
		assertFalse(file.exists());
		// Only the store-only font remains; the deleted local one is not listed again.
		assertEquals("DejaVuSansMono-Oblique.ttf 248K;", titles(adapter));
	}

	@Test
	public void aFailedDownloadIsReported() throws Exception {
		FontAdapter adapter = openFontTab(2);
		ResourceInfo font = adapter.getResourceInfo(0);
		// No network: a notice, and nothing starts.
		ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
		// Kept so the connection can be put back before the second attempt.
		NetworkInfo connected = network.getActiveNetworkInfo();
		// A null active network is the no-network case.
		shadowOf(network).setActiveNetworkInfo(null);
		row(0, R.id.action_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.sdcard_not_mounted_2), popupText());
		// isLocked marks a download in progress (theStoreReplyRules locks the one in
		// downloadingUrls), so false here means nothing started.
		assertFalse(font.isLocked());
		// The store has it no more: reported, and the button is back for another try.
		shadowOf(network).setActiveNetworkInfo(connected);
		// Removing the file from the server's folder makes the download request fail.
		new File(server.data, "fonts/" + font.getTitle()).delete();
		row(0, R.id.action_view).performClick();
		// The failure clears the locked flag; that is what the wait watches for.
		Host.until("failed", () -> !font.isLocked());
		assertEquals(app.getString(R.string.download_faild), popupText());
		assertTrue(CoreService.downloadingUrls.isEmpty());
		assertFalse(new File(fonts, font.getTitle()).exists());
		// The action button's text is emptied rather than left at a percentage.
		assertEquals("", ((TextView) row(0, R.id.action_view)).getText().toString());
	}

	@Test
	public void theDefaultFontClearsThePickedOne() throws Exception {
		local("DejaVuSerifCondensed-Bold.ttf");
		FontAdapter adapter = openFontTab(2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		ListView defaults = (ListView) ((ViewGroup) find(R.id.pager_attr)).getChildAt(0);
		// Picking the local font above left the default entry unchecked.
		assertFalse(defaults.isItemChecked(0));
		defaults.performItemClick(defaults.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(defaults.isItemChecked(0));
		assertFalse(adapter.getResourceInfo(0).isSelected());
		// Clearing the picked font puts the preview back on Typeface.DEFAULT.
		assertEquals(Typeface.DEFAULT, ((TextView) find(R.id.text_preview)).getTypeface());
	}

	@Test
	public void aFailedListRequestShowsTheCachedReply() throws Exception {
		local("DejaVuSerifCondensed-Bold.ttf");
		// A second server on the same data folder; port 0 lets the system choose a free port, and
		// start returns the one it got, which setServerHost then points the model store at.
		StoreServer own = new StoreServer(server.data);
		FancyLauncherApplication.getInstance().getModelStore().setServerHost("http://127.0.0.1:" + own.start(0) + "/");
		// The constructor requests the list by itself; the third argument is the sticker's current
		// font (see theStoreReplyRules).
		FontListPopup first = new FontListPopup(app, null, null, null);
		Host.until("reply", () -> first.fontList.size() == 2);
		// With this server stopped, the second popup's request fails, so its two entries can only
		// come from the reply the first popup cached.
		own.stop();
		FontListPopup second = new FontListPopup(app, null, null, null);
		Host.until("cached reply", () -> second.fontList.size() == 2);
		// Index 1 is the store-only font, since the local one is listed first.
		assertEquals("DejaVuSansMono-Oblique.ttf", ((ResourceInfo) second.fontList.get(1)).getTitle());
	}

	@Test
	public void theStoreReplyRules() throws Exception {
		local("DejaVuSerifCondensed-Bold.ttf");
		// Marking b.ttf's download URL as running makes the parsed b.ttf entry come out locked.
		CoreService.downloadingUrls.add(server.host + "b.ttf");
		FontListPopup popup = new FontListPopup(app, null, "a.ttf", null);
		Host.until("reply", () -> popup.fontList.size() == 2);
		// "%<s" reuses the previous argument, so name, download URL and show URL all carry the
		// same name; org.json accepts these single-quoted strings and unquoted keys.
		String item = "{name:'%s',downloadurl:'" + server.host + "%<s',showurl:'" + server.host + "%<s',size:'1K'}";
		String items = "[" + String.format(item, "a.ttf") + "," + String.format(item, "b.ttf") + ","
				+ String.format(item, "../c.ttf") + "," + String.format(item, "DejaVuSerifCondensed-Bold.ttf") + "]";
		// Another code adds nothing; a name outside the font folder and a local font are left out.
		popup.parseFontJson(new JSONObject("{code:500,json:" + items + "}"));
		// Of the four items only a.ttf and b.ttf are added, after the two entries already listed:
		// 2 + 2 = 4.
		popup.parseFontJson(new JSONObject("{code:200,json:" + items + "}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, popup.fontList.size());
		ResourceInfo a = (ResourceInfo) popup.fontList.get(2);
		ResourceInfo b = (ResourceInfo) popup.fontList.get(3);
		// The sticker's font is marked, one being downloaded shows its progress.
		assertEquals("a.ttf true false b.ttf false true", a.getTitle() + " " + a.isSelected() + " " + a.isLocked() + " "
				+ b.getTitle() + " " + b.isSelected() + " " + b.isLocked());
		// The parsed entry's download URL is replaced by the local path the font will be saved to.
		assertEquals(Constants.FONT_DIR + "a.ttf", a.getDownloadUrl());
	}
}
