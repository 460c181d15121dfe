/*
 * Robolectric tests of a sticker's long-press menu, with native graphics, a fixed screen and a
 * fresh app for each test. menu long-presses the page child at the given index and picks a menu
 * item by its label; restarted saves, restarts the launcher through EditorHost and returns the
 * sticker models read back, so each assertion checks what was stored rather than what was shown.
 * Stickers added by a test come after the four of the first page, from index 4 on. The tests cover
 * edits of looks, opacity, titles and text, choosing, clearing and uninstalling a sticker's app,
 * the move, turn, scale and flip handles, the five-icon size limit, removing a sticker and the
 * locked home screen.
 */
package com.jalrira.launcher.fancy.view;

import static com.jalrira.launcher.fancy.view.AddStickerTest.addText;
import static com.jalrira.launcher.fancy.view.AddStickerTest.pick;
import static com.jalrira.launcher.fancy.view.EditorHost.app;
import static com.jalrira.launcher.fancy.view.EditorHost.click;
import static com.jalrira.launcher.fancy.view.EditorHost.drag;
import static com.jalrira.launcher.fancy.view.EditorHost.find;
import static com.jalrira.launcher.fancy.view.EditorHost.idle;
import static com.jalrira.launcher.fancy.view.EditorHost.item;
import static com.jalrira.launcher.fancy.view.EditorHost.saved;
import static com.jalrira.launcher.fancy.view.EditorHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.IconImageEditActivity;
import com.jalrira.launcher.fancy.activity.UninstallAppActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.util.AppManager;
import com.jalrira.launcher.fancy.util.FileUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * A sticker's long-press menu. The first page holds a clock, an image (1) and two app stickers
 * (2, 3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerMenuTest {
	LauncherUtils launcher;

	@Rule
	public FreshApp fresh = new FreshApp();

	void menu(int sticker, String item) {
		launcher.getContainer().getChildAt(sticker).performLongClick();
		// Idling lets the menu window open before item looks for the label.
		idle();
		item(item);
	}

	/** The stickers after a new start. */
	ArrayList<BaseElement> restarted() throws Exception {
		// The page is saved first, so the restart reads the current state.
		saved();
		launcher = EditorHost.restart();
		return launcher.getContainer().getStickerModels();
	}

	@Test
	public void theLookOfAnAppAndTheOpacityOfAnImage() throws Exception {
		launcher = EditorHost.lock();
		menu(2, "Edit");
		click(R.id.iv_panelc);
		// The third colour swatch; its colour is saved on the app sticker as 0xFFF06D63.
		pick(R.id.appstyle_preview_customized_tips_id_grid_color, 2);
		click(R.id.appstyle_tv_save);
		menu(1, "Opacity");
		SeekBar bar = (SeekBar) find(R.id.opacity_bar);
		// The listener is called directly with fromUser true; progress 100 gives a saved alpha of
		// 155, which is 255 - 100.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
		click(R.id.confirm_opacity);
		ArrayList<BaseElement> stickers = restarted();
		assertEquals(0xFFF06D63, stickers.get(2).color);
		assertEquals(155, ((LayerItem) stickers.get(1)).alpha);
	}

	@Test
	public void anEmptyTextIsNotSaved() throws Exception {
		launcher = EditorHost.lock();
		// The added text is the fifth sticker, index 4.
		addText(100, 800, "Hi");
		menu(4, "Edit");
		click(R.id.iv_panela);
		((TextView) find(R.id.appstyle_preview_customized_tips_id_word)).setText("");
		click(R.id.appstyle_tv_save);
		// With the text emptied, save leaves the editor open and the stored text stays "Hi".
		assertNotNull(find(R.id.appstyle_tv_save));
		assertEquals("Hi", ((TextStyle) restarted().get(4)).text);
	}

	/** Titles emptied in Edit: an app, a folder and a contact sticker show their pictures alone. */
	@Test
	public void stickersWhoseTitlesAreEmptied() throws Exception {
		// The contacts provider is registered and loaded before a contact sticker is added, and
		// alpha is installed so the folder has an app to pick.
		Robolectric.setupContentProvider(AddStickerTest.Contacts.class, "com.android.contacts");
		FancyLauncherApplication.getInstance().getContactsHelper().load();
		EditorHost.install("alpha");
		launcher = EditorHost.lock();
		AddStickerTest.add(300, 700, R.id.launcherAppFolderActionText);
		pick(R.id.app_grid, 0);
		click(R.id.create);
		AddStickerTest.add(250, 600, R.id.launcherDiyActionText);
		pick(R.id.folder_list, 0);
		for (int sticker : new int[] { 2, 4, 5 }) {
			// Index 4 is the folder added first, whose menu names its editor "Style"; index 2 is
			// an app sticker and 5 the contact sticker, both with "Edit".
			menu(sticker, sticker == 4 ? "Style" : "Edit");
			click(R.id.iv_panela);
			((TextView) find(R.id.appstyle_preview_customized_tips_id_word)).setText("");
			click(R.id.appstyle_tv_save);
		}
		ArrayList<BaseElement> stickers = restarted();
		assertEquals("", ((PreviewItem) stickers.get(2)).title);
		assertEquals("", ((BackgroundItem) stickers.get(4)).title);
		assertEquals("", ((ExtraPreviewItem) stickers.get(5)).title);
	}

	@Test
	public void theAppOfAStickerIsReplacedClearedAndChosen() throws Exception {
		EditorHost.install("alpha", "beta");
		launcher = EditorHost.lock();
		// Settings is not installed: a tap offers another app, or none.
		launcher.getContainer().getChildAt(2).performClick();
		// Positive opens the app grid, where alpha, the first app, is chosen.
		click(R.id.dialog_cus_button_positive);
		pick(R.id.app_grid, 0);
		click(R.id.create);
		assertEquals("com.example.alpha", restarted().get(2).component.getPackageName());

		ComponentName alpha = new ComponentName("com.example.alpha", "com.example.alpha.Main");
		// Removing alpha's launcher filter and reading the apps again drops alpha from the cache,
		// so the sticker's tap asks again and negative clears its app.
		shadowOf(app.getPackageManager()).clearIntentFilterForActivity(alpha);
		FancyLauncherApplication.getInstance().getAppManager().loadApps();
		Host.until("alpha gone", () -> !AppManager.isComponentCached(app, alpha));
		launcher.getContainer().getChildAt(2).performClick();
		click(R.id.dialog_cus_button_negative);
		assertNull(restarted().get(2).component);

		menu(2, "Choose app");
		// With alpha gone, beta is the first app in the grid.
		pick(R.id.app_grid, 0);
		click(R.id.create);
		assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), restarted().get(2).component);
	}

	@Test
	public void noAppIsChosenBeforeTheAppListIsRead() throws Exception {
		launcher = EditorHost.lock();
		ComponentName before = ((BaseElement) launcher.getContainer().getStickerModels().get(3)).component;
		// As just after the start, while the phone's apps are still being read.
		FancyLauncherApplication.getInstance().getAppManager().getAppMap().clear();
		menu(3, "Choose app");
		// With the app map empty, create just closes the picker and the sticker keeps its app.
		click(R.id.create);
		assertNull(find(R.id.create));
		assertEquals(before, restarted().get(3).component);
	}

	/** Uninstall, offered for a sticker's user app: the system's uninstall over the page's wallpaper, then the lock view. */
	@Test
	public void theAppOfAStickerIsUninstalledAndTheLockViewComesBack() throws Exception {
		EditorHost.install("alpha", "beta");
		launcher = EditorHost.lock();
		launcher.getContainer().getChildAt(3).performLongClick();
		idle();
		// Before an installed user app is chosen, the menu offers no Uninstall.
		assertNull(EditorHost.withText(find(R.id.content_container).getRootView(), "Uninstall"));
		item("Choose app");
		pick(R.id.app_grid, 0);
		click(R.id.create);
		View lockView = launcher.lockView;
		menu(3, "Uninstall");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(UninstallAppActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("com.example.alpha", started.getStringExtra("packageName"));
		// The uninstall screen gets the package and the page's wallpaper key, and the lock view is
		// taken away.
		assertEquals(launcher.getWallpaperKey(), started.getStringExtra("wallpaper"));
		assertNull(launcher.lockView);

		ActivityController<UninstallAppActivity> screen = Robolectric.buildActivity(UninstallAppActivity.class, started).setup();
		Intent delete = shadowOf(app).getNextStartedActivity();
		// UninstallAppActivity starts the system's ACTION_DELETE for the package URI.
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.alpha", delete.getDataString());
		// The system's dialog answers, and the screen comes back.
		screen.pause().resume();
		idle();
		assertTrue(screen.get().isFinishing());
		// The lock view that comes back is the same object as before.
		assertEquals(lockView, launcher.lockView);
	}

	@Test
	public void handlesMoveTurnScaleAndFlipASticker() throws Exception {
		launcher = EditorHost.lock();
		AppStickerView sticker = (AppStickerView) launcher.getContainer().getChildAt(2);
		menu(2, "Adjust");
		// A drag from inside the sticker moves it by 50 right and 40 up.
		drag(sticker.getLeft() + 60, sticker.getTop() + 100, sticker.getLeft() + 110, sticker.getTop() + 60);
		int half = app.getResources().getDrawable(R.drawable.oval_rotate).getIntrinsicWidth() / 2;
		// half is half the handle's width, so corner minus half is the handle's centre; dragging
		// the bottom-right handle 40 px past the corner both ways enlarges the sticker.
		drag(sticker.getRight() - half, sticker.getBottom() - half, sticker.getRight() + 40, sticker.getBottom() + 40);
		Object thumbnail = sticker.sticker.thumbnail;
		// The bottom-left handle flips the picture, which gives the sticker a new thumbnail
		// object.
		tap(sticker.getLeft() + half, sticker.getBottom() - half);
		assertNotEquals(thumbnail, sticker.sticker.thumbnail);
		float x = sticker.getRight() - half, y = sticker.getTop() + half;
		float cx = (sticker.getLeft() + sticker.getRight()) / 2f, cy = (sticker.getTop() + sticker.getBottom()) / 2f;
		// A quarter turn of the top-right handle about the centre.
		drag(x, y, cx - (y - cy), cy + (x - cx));
		// Done: a tap beside the sticker.
		tap(600, 700);
		PreviewItem left = (PreviewItem) saved().getStickers().get(2);
		assertNotEquals(1000, left.y);
		PreviewItem moved = (PreviewItem) restarted().get(2);
		// The turn is saved as about 90 degrees, the scale above 2, and the position a restart
		// reads back matches the one saved before it.
		assertEquals(90, moved.angle, 1);
		assertTrue(moved.scale > 2);
		assertEquals(left.x, moved.x);
		assertEquals(left.y, moved.y);
	}

	/**
	 * A theme's picture wider than five icons: each picture's scale handle stops at five icons,
	 * and a flip (the reset handle) or a new picture (the menu's Picture) keeps the size.
	 */
	@Test
	public void picturesScaleUpToFiveIconsEachAndKeepThatSize() throws Exception {
		launcher = EditorHost.lock();
		saved();
		File config = new File(((PageModel) launcher.getContainer().getTag()).getPath(), "config.json");
		JSONObject page = new JSONObject(FileUtils.readFile(config));
		// A copy of the image sticker's JSON, put at x 20, y 500 with width and height 500, is
		// appended as index 4; the restart then loads it.
		JSONObject wide = new JSONObject(page.getJSONArray("stickers").getJSONObject(1).toString());
		page.getJSONArray("stickers").put(wide.put("x", 20).put("y", 500).put("width", 500).put("height", 500));
		FileUtils.writeFile(config.getPath(), page.toString());
		launcher = EditorHost.restart();
		int half = app.getResources().getDrawable(R.drawable.ic_scale).getIntrinsicWidth() / 2;
		for (int i : new int[] { 1, 4 }) {
			View picture = launcher.getContainer().getChildAt(i);
			menu(i, "Adjust");
			// Each picture's scale handle is dragged 300 px past its corner, then its flip handle
			// is tapped and a tap at (650, 900) ends the editing.
			drag(picture.getRight() - half, picture.getBottom() - half, picture.getRight() + 300, picture.getBottom() + 300);
			tap(picture.getLeft() + half, picture.getBottom() - half);
			tap(650, 900);
		}
		menu(1, "Picture");
		// The picker's choice goes to the shape editor, whose Done gives the sticker the picture.
		Intent shaped = new Intent(app, IconImageEditActivity.class).putExtra("image_path", "image/basic/red_circle.png");
		// The shape editor's Done hands the new picture to sticker 1.
		Robolectric.buildActivity(IconImageEditActivity.class, shaped).setup().get().findViewById(R.id.icon_edit_done).performClick();
		ArrayList<BaseElement> stickers = restarted();
		int icon = (int) app.getResources().getDimension(R.dimen.sticker_icon_size);
		// Both pictures end within 2 px of five icon sizes, after the drag, the flip and, for
		// sticker 1, the new picture.
		assertEquals(5 * icon, ((LayerItem) stickers.get(1)).width, 2);
		assertEquals(5 * icon, ((LayerItem) stickers.get(4)).width, 2);
	}

	@Test
	public void aTurnedTextStaysWhereItWasLeft() throws Exception {
		launcher = EditorHost.lock();
		addText(100, 700, "Turned");
		WordStickerView text = (WordStickerView) launcher.getContainer().getChildAt(4);
		menu(4, "Select");
		int half = app.getResources().getDrawable(R.drawable.sticker_rotate).getIntrinsicWidth() / 2;
		float x = text.getRight() - half, y = text.getTop() + half;
		float cx = (text.getLeft() + text.getRight()) / 2f, cy = (text.getTop() + text.getBottom()) / 2f;
		// An eighth of a turn.
		drag(x, y, cx + (x - cx - (y - cy)) * 0.7071f, cy + (x - cx + y - cy) * 0.7071f);
		tap(600, 700);
		TextStyle turned = (TextStyle) saved().getStickers().get(4);
		assertEquals(45, turned.angle, 1);
		// Two restarts in a row must not shift the turned text's saved position.
		for (int i = 0; i < 2; i++) {
			TextStyle again = (TextStyle) restarted().get(4);
			tap(600, 700);
			assertEquals(turned.x, again.x);
			assertEquals(turned.y, again.y);
		}
	}

	@Test
	public void removingAStickerAndGivingItTheHandles() throws Exception {
		launcher = EditorHost.lock();
		menu(1, "Adjust");
		// Adjust puts the handles on the picture; the tap beside it ends that.
		assertTrue(((ImageStickerView) launcher.getContainer().getChildAt(1)).isEditable());
		tap(600, 700);
		menu(3, "Delete");
		ArrayList<BaseElement> stickers = restarted();
		// Deleting index 3 leaves three stickers, and the Settings app sticker keeps index 2.
		assertEquals(3, stickers.size());
		assertEquals("Settings", ((PreviewItem) stickers.get(2)).title);
	}

	@Test
	public void aLockedHomeScreenShowsTheUnlockTipInsteadOfMenus() throws Exception {
		FancyLauncherApplication.getInstance().getPreferences().edit().putBoolean("check_lock_homescreen", true).commit();
		launcher = EditorHost.lock();
		launcher.getContainer().getChildAt(2).performLongClick();
		idle();
		// With the home screen locked, the long press opens no menu but the unlock popup; the add
		// button does the same.
		assertNull(find(R.id.content_container));
		assertTrue(launcher.popupWindow.isShowing());
		launcher.popupWindow.dismiss();
		click(R.id.lock_menu_add);
		assertNull(find(R.id.launcherAppThemeActionText));
		assertTrue(launcher.popupWindow.isShowing());
	}
}
