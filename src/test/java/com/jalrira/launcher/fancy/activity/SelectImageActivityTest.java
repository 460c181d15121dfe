/*
 * Robolectric tests of the lock-screen editor's image flow. Setup creates CoreService, waits for
 * the pages and then broadcasts a lock so a lock view is up. Each test taps through menus to
 * SelectImageActivity, picks from one of its grid pages and checks the resulting sticker twice: in
 * the page's sticker models and in the page's config.json on disk. Started activities are followed
 * by building them from the next started intent. Loading, downloading and saving are awaited with
 * Host.until on flags and list sizes.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.adapter.ImageListAdapter;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.view.ImageStickerView;
import com.jalrira.launcher.fancy.view.LauncherUtils;
import com.jalrira.launcher.fancy.view.LockContainer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The editor's image item: the picker adds a sticker to the page; a sticker's picture is shaped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();
	Application app;
	LauncherUtils utils;

	/**
	 * Order matters here: the lock broadcast goes out only after the pages exist, and the tests
	 * need both utils.getContainer() and utils.lockView from this setup.
	 */
	@Before
	public void lockViewUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(CoreService.class).create();
		utils = LauncherUtils.getInstance(app);
		Host.until("pages", () -> !utils.containers.isEmpty());
		app.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		Host.until("lock view", () -> utils.lockView != null);
	}

	/**
	 * Searches the roots from the last listed to the first. A popup added over the lock view is
	 * therefore found before a same-id view in an earlier window. Returns null when no window has
	 * the id.
	 */
	static View onScreen(int id) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The menu item on screen that reads text (its row takes the tap). */
	static View item(View view, String text) {
		// On a text match, climbs to the nearest ancestor that has a click listener, since the row
		// takes the tap rather than the label.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			while (!view.hasOnClickListeners()) {
				view = (View) view.getParent();
			}
			return view;
		}
		// Depth-first in child order; the first match wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = item(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	<T extends Activity> T started(Class<T> type) {
		// Pops the next started intent, checks it targets the expected class, then builds and sets
		// up that activity from the same intent so its extras reach it.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The page directory comes from the PageModel in the container's tag. Index i of this array
	 * matches index i of page.getStickerModels(), as the tests compare them position by position.
	 */
	static JSONArray savedStickers(LockContainer page) throws Exception {
		File config = new File(((PageModel) page.getTag()).getPath(), "config.json");
		return new JSONObject(FileUtils.readFile(config)).getJSONArray("stickers");
	}

	/** Picks an image once the page shows them all (a pack's icon and marker are none of them). */
	static void pick(SelectImageActivity picker, int page, int image, int images) throws Exception {
		// Waiting for the exact count keeps the click from landing on a half-filled adapter. The
		// same number is passed as both position and id, with no item view.
		GridView grid = (GridView) picker.pages.get(page);
		Host.until(images + " images", () -> ((ImageListAdapter) grid.getAdapter()).getItems().size() == images);
		grid.performItemClick(null, image, image);
	}

	@Test
	public void anAssetImageBecomesAStickerSavedWithThePage() throws Exception {
		// The add button opens a menu in another window, so its image action is found with
		// onScreen.
		utils.rootView.findViewById(R.id.lock_menu_add).performClick();
		onScreen(R.id.launcherMeiTuActionText).performClick();
		SelectImageActivity picker = started(SelectImageActivity.class);
		assertNull("the lock view makes way", utils.lockView);
		assertEquals("image/basic", picker.previews.get(0).getTitle());

		LockContainer page = utils.getContainer();
		// The new sticker is expected to be appended, landing at index before.
		int before = page.getStickerModels().size();
		pick(picker, 0, 0, 4);
		// Saving is over and the lock view is back only when both conditions hold. Checking one
		// alone could pass between the two.
		Host.until("saved", () -> !utils.saving && utils.lockView != null);
		assertTrue(picker.isFinishing());
		LayerItem sticker = (LayerItem) page.getStickerModels().get(before);
		assertEquals("image/basic/blue_square.png", sticker.name);
		JSONObject saved = savedStickers(page).getJSONObject(before);
		// The file named by "image" is resolved against the page directory, so the picture was
		// copied next to config.json.
		assertEquals(1, saved.getInt("type"));
		assertTrue(new File(((PageModel) page.getTag()).getPath(), saved.getString("image")).isFile());
	}

	/** The first row of the store laid out, its pack downloaded with its own button. */
	static PasterStoreViewHolder download(PasterStoreActivity store) throws Exception {
		Host.until("packs", () -> store.adapter != null);
		// A ListView creates no child rows until it is measured and laid out, so this 720 by 1280
		// pass is what makes getChildAt(0) return a row. Its tag holds the view holder.
		store.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		store.listView.layout(0, 0, 720, 1280);
		PasterStoreViewHolder row = (PasterStoreViewHolder) store.listView.getChildAt(0).getTag();
		// Waits for the row's icon before the tap, so the download starts from a fully bound row.
		Host.until("icon", () -> row.image.getDrawable() != null);
		row.actionButton.performClick();
		return row;
	}

	@Test
	public void anImageOfAPackDownloadedFromTheStoreBecomesASticker() throws Exception {
		utils.rootView.findViewById(R.id.lock_menu_add).performClick();
		onScreen(R.id.launcherMeiTuActionText).performClick();
		SelectImageActivity picker = started(SelectImageActivity.class);
		picker.findViewById(R.id.select_image_store).performClick();
		PasterStoreActivity store = started(PasterStoreActivity.class);
		download(store);
		// The download adds a second page to the still-open picker. Its preview title is the
		// pack's directory under PASTER_DIR, and the zip stays in that directory.
		Host.until("picker pages", () -> picker.pages.size() == 2);
		assertEquals(Constants.PASTER_DIR + "night", picker.previews.get(1).getTitle());
		assertNotNull("icon saved", picker.previews.get(1).getIcon());
		assertTrue(new File(Constants.PASTER_DIR, "night.zip").isFile());

		LockContainer page = utils.getContainer();
		pick(picker, 1, 0, 3);
		Host.until("saved", () -> !utils.saving && utils.lockView != null);
		// The new sticker is the last model, and its name is a png path inside the pack's unpacked
		// directory.
		LayerItem sticker = (LayerItem) page.getStickerModels().get(page.getStickerModels().size() - 1);
		assertTrue(sticker.name, sticker.name.startsWith(Constants.PASTER_DIR + "night/") && sticker.name.endsWith(".png"));
		assertEquals(page.getStickerModels().size(), savedStickers(page).length());
	}

	@Test
	public void aStickersPictureIsShapedAndSaved() throws Exception {
		LockContainer page = utils.getContainer();
		// Child 1 of the page is the sticker whose picture is replaced. Its long press opens a
		// menu window that is the last root.
		ImageStickerView star = (ImageStickerView) page.getChildAt(1);
		star.performLongClick();
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		View root = WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]);
		// The entry labelled with R.string.delete_sticker is the one that marks this sticker
		// pending and opens the picker.
		item(root, app.getString(R.string.delete_sticker)).performClick();
		assertEquals(star, utils.pendingSticker);
		SelectImageActivity picker = started(SelectImageActivity.class);
		// Image 2 of the first page goes to the shape editor instead of the page, with its asset
		// path in "image_path". The picker finishes while the lock view stays hidden.
		pick(picker, 0, 2, 4);
		IconImageEditActivity editor = started(IconImageEditActivity.class);
		assertEquals("image/basic/red_circle.png", editor.getIntent().getStringExtra("image_path"));
		assertTrue(picker.isFinishing());
		assertNull("the lock view stays away", utils.lockView);

		GridView shapes = (GridView) editor.findViewById(R.id.icon_edit_shapes);
		assertEquals("circle.png", editor.shapeNames[0]);
		shapes.performItemClick(null, 0, 0);
		// Done is tapped only once no save is running, so the later wait on saving follows this
		// save alone.
		Host.until("earlier saves", () -> !utils.saving);
		editor.findViewById(R.id.icon_edit_done).performClick();
		Host.until("saved", () -> !utils.saving && utils.lockView != null);
		assertNull(utils.pendingSticker);
		// Sticker 1 in config.json is the edited one. A corner pixel of its picture must be fully
		// transparent, and its centre must equal the asset's colour at (48, 48).
		Bitmap icon = BitmapFactory.decodeFile(new File(((PageModel) page.getTag()).getPath(),
				savedStickers(page).getJSONObject(1).getString("image")).getPath());
		assertEquals("outside the circle", 0, Color.alpha(icon.getPixel(1, 1)));
		int red = BitmapFactory.decodeStream(app.getAssets().open("image/basic/red_circle.png")).getPixel(48, 48);
		assertEquals("inside", red, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
	}
}
