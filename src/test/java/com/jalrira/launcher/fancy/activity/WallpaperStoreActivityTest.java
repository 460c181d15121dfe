/*
 * Builds the wallpaper store against the store server rule and checks its category grid, its local
 * grid, the gallery pick into the editor, and the load error when the host cannot be reached. The
 * local grid lists the gallery entry at position 0, followed by wallpaper files such as one made
 * with PaperEditActivityTest's helper. store is package-visible and static so the preview test can
 * open a store too; it waits until at least one category has arrived.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.PhotoItem;
import com.jalrira.launcher.fancy.model.StoreItem;
import com.jalrira.launcher.fancy.util.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The wallpaper store: the server's categories, the local wallpapers, the gallery pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStoreActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();

	static WallpaperStoreActivity store() throws Exception {
		WallpaperStoreActivity store = Robolectric.buildActivity(WallpaperStoreActivity.class).setup().get();
		Host.until("the categories", () -> store.categoryAdapter.getItems().size() > 0);
		return store;
	}

	@Test
	public void storeShowsTheServersCategoriesAndTheLocalWallpapers() throws Exception {
		// Made before the store starts so its scan lists it after the gallery entry.
		File mine = PaperEditActivityTest.wallpaper("mine.jpg");
		WallpaperStoreActivity store = store();
		assertEquals("Colors", ((StoreItem) store.categoryAdapter.getItem(0)).getTitle());
		assertEquals("Shapes", ((StoreItem) store.categoryAdapter.getItem(1)).getTitle());
		// Two items: the gallery entry at 0 and the file at 1.
		Host.until("the local wallpaper", () -> store.items.size() == 2);
		assertEquals(mine.getPath(), new File(((PhotoItem) store.items.get(1)).getUrl()).getPath());

		GridView categories = store.findViewById(R.id.wallpaper_store_categories);
		// The second category cell, Shapes; its title goes to the list as the id extra.
		categories.getChildAt(1).performClick();
		Intent list = shadowOf(store).getNextStartedActivity();
		assertEquals(WallpaperListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("Shapes", list.getStringExtra("id"));
	}

	@Test
	public void theFirstLocalItemPicksFromTheGalleryIntoTheEditor() throws Exception {
		File picked = PaperEditActivityTest.wallpaper("picked.jpg");
		WallpaperStoreActivity store = store();
		GridView local = store.findViewById(R.id.wallpaper_store_local);
		// Position 0 is the gallery entry, which starts a pick for a result.
		local.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		// Feeds back the picked file's URI as the gallery's result.
		shadowOf(store).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent edit = shadowOf(store).getNextStartedActivity();
		assertEquals(PaperEditActivity.class.getName(), edit.getComponent().getClassName());
		String path = edit.getStringExtra("image_path");
		// The picked image is copied under TEMP_PATH with the same length, and the editor gets the
		// copy's path.
		assertTrue(path, path.startsWith(Constants.TEMP_PATH) && new File(path).length() == picked.length());
	}

	@Test
	public void anUnreachableStoreShowsTheLoadError() throws Exception {
		// Points the model store at a host the requests cannot reach.
		FancyLauncherApplication.getInstance().getModelStore().setServerHost("http://127.0.0.1:1/");
		WallpaperStoreActivity store = Robolectric.buildActivity(WallpaperStoreActivity.class).setup().get();
		Host.until("the error", () -> ShadowToast.getLatestToast() != null);
		assertEquals(store.getString(R.string.wallpaper_load_error),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		// No categories are added when the request fails.
		assertEquals(0, store.categoryAdapter.getItems().size());
	}
}
