/*
 * Adds each kind of sticker through the editor, using EditorHost to start the app, reach the lock
 * view, tap a spot on the page and click through the add menu and its popups. Most tests read the
 * last sticker back from the saved page after a restart, so they check what was written to file,
 * not only what is on screen. The qualifiers give a 360 by 640 dp screen at xhdpi, 720 by 1280
 * pixels, and tap coordinates are in pixels. Native graphics mode makes drawing use real text
 * measurement. A local ContentProvider under the contacts authority supplies two contacts.
 */
package com.jalrira.launcher.fancy.view;

import static com.jalrira.launcher.fancy.view.EditorHost.click;
import static com.jalrira.launcher.fancy.view.EditorHost.find;
import static com.jalrira.launcher.fancy.view.EditorHost.saved;
import static com.jalrira.launcher.fancy.view.EditorHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The add menu (the lock view's ADD button): a sticker goes where the page was last touched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddStickerTest {

	@Rule
	public FreshApp fresh = new FreshApp();

	/** Touches the page there and opens the add menu's item. */
	static void add(int x, int y, int item) {
		// The tap marks the spot where the add menu places the new sticker.
		tap(x, y);
		click(R.id.lock_menu_add);
		click(item);
	}

	/** A text sticker: the text tab, the words, back to the tabs and done. */
	static void addText(int x, int y, String text) {
		add(x, y, R.id.launcherTextActionText);
		// The text tab must be open first, because find only returns views that are shown.
		click(R.id.tab_text);
		((TextView) find(R.id.text_input)).setText(text);
		click(R.id.style_custom);
		click(R.id.confirm_text);
	}

	static void pick(int id, int... positions) {
		AdapterView<?> grid = (AdapterView<?>) find(id);
		for (int position : positions) {
			// No view is passed; the listener gets only the position, which also serves as the id.
			grid.performItemClick(null, position, position);
		}
	}

	/** The sticker of the page saved last, after a new start. */
	static BaseElement last() throws Exception {
		// saved() waits for the saving thread, so the restart reads the file as it was last
		// written.
		saved();
		ArrayList<BaseElement> stickers = EditorHost.restart().getContainer().getStickerModels();
		// The newest sticker is the last entry in the model list.
		return stickers.get(stickers.size() - 1);
	}

	@Test
	public void anApp() throws Exception {
		EditorHost.install("alpha", "beta");
		EditorHost.lock();
		add(200, 500, R.id.launcherAppThemeActionText);
		// The grid's position 1 must be beta for the component check below.
		pick(R.id.app_grid, 1);
		click(R.id.create);
		PreviewItem app = (PreviewItem) last();
		assertEquals(200, app.x);
		assertEquals(500, app.y);
		assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), app.component);
		// With no colour chosen, the app sticker is white, 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, app.color);
	}

	@Test
	public void aFolderOfApps() throws Exception {
		EditorHost.install("alpha", "beta", "gamma");
		EditorHost.lock();
		add(300, 700, R.id.launcherAppFolderActionText);
		pick(R.id.app_grid, 0, 2);
		((TextView) find(R.id.app_name)).setText("Games");
		click(R.id.create);
		BackgroundItem folder = (BackgroundItem) last();
		assertEquals(300, folder.x);
		assertEquals("Games", folder.title);
		// resolveFolderApps finds both picked apps again from the saved folder.
		assertEquals(2, ThemeConfigUtils.resolveFolderApps(EditorHost.app, folder).size());
	}

	@Test
	public void aFolderTakesSixteenAppsAndANameOfItsOwnWhenLeftBlank() throws Exception {
		String[] names = new String[17];
		for (int i = 0; i < names.length; i++) {
			names[i] = "app" + (char) ('a' + i);
		}
		EditorHost.install(names);
		EditorHost.lock();
		add(300, 700, R.id.launcherAppFolderActionText);
		// All 17 are picked, one over the folder's limit, and only 16 are kept.
		pick(R.id.app_grid, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
		click(R.id.create);
		BackgroundItem folder = (BackgroundItem) last();
		assertEquals(16, ThemeConfigUtils.resolveFolderApps(EditorHost.app, folder).size());
		// A blank name falls back to the default folder title.
		assertEquals("文件夹", folder.title);
	}

	/** The phone's contacts. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Bob is returned first, yet position 0 below yields Alice, so the contacts are
			// reordered before they are listed.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "Bob", "555-0102" });
			cursor.addRow(new Object[] { "Alice", "555-0101" });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void aContact() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		// Loads the contacts from the provider just registered.
		FancyLauncherApplication.getInstance().getContactsHelper().load();
		EditorHost.lock();
		add(250, 600, R.id.launcherDiyActionText);
		pick(R.id.folder_list, 0);
		ExtraPreviewItem contact = (ExtraPreviewItem) last();
		assertEquals("Alice", contact.title);
		assertEquals("555-0101", contact.phone);
		// The sticker's y is the tapped 600.
		assertEquals(600, contact.y);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	public void theContactsIndexIsReadableOnAScreen540Wide() throws Exception {
		// hdpi makes the screen 540 pixels wide: 360 dp * 1.5.
		EditorHost.lock();
		add(250, 600, R.id.launcherDiyActionText);
		ArrayList<Float> sizes = new ArrayList<>();
		// A canvas that records the size of each drawText call instead of drawing; the index is
		// expected to draw 27 texts, the first at least 22 px.
		find(R.id.folder_side_bar).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				sizes.add(paint.getTextSize());
			}
		});
		assertEquals(27, sizes.size());
		assertTrue(sizes.get(0) >= 22);
	}

	@Test
	public void aTextButNotAnEmptyOne() throws Exception {
		LauncherUtils launcher = EditorHost.lock();
		int stickers = launcher.getContainer().getStickerModels().size();
		add(100, 800, R.id.launcherTextActionText);
		// Confirming with no text keeps the text editor open and adds no sticker.
		click(R.id.confirm_text);
		assertNotNull(find(R.id.confirm_text));
		assertEquals(stickers, launcher.getContainer().getStickerModels().size());
		click(R.id.tab_text);
		((TextView) find(R.id.text_input)).setText("Hello");
		click(R.id.style_custom);
		click(R.id.confirm_text);
		TextStyle text = (TextStyle) last();
		assertEquals("Hello", text.text);
		assertEquals(800, text.y);
		// y equals the tapped 800, while x lands to the right of the tapped 100.
		assertTrue(text.x > 100);
	}
}
