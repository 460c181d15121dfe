/*
 * Opens the wallpaper list for a category id, with the same value as its title, against the store
 * server rule. Colors gives a first page of 12; selecting the last row loads 2 more, and selecting
 * the new last row loads nothing. Tapping the last wallpaper starts the preview with its image and
 * thumbnail URLs, and an id the server lacks leaves the list empty and shows the load error toast.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.model.WallpaperInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A category's wallpapers: a page, more on scroll, a tap to the preview; an unknown category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperListActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();

	/**
	 * Both extras get the category id.
	 */
	private static WallpaperListActivity list(String id) {
		Intent intent = new Intent().putExtra("id", id).putExtra("title", id);
		return Robolectric.buildActivity(WallpaperListActivity.class, intent).setup().get();
	}

	@Test
	public void aCategoryShowsPageByPageAndATapOpensThePreview() throws Exception {
		WallpaperListActivity list = list("Colors");
		// The loading flag drops once a request completes, whether it added items or not.
		Host.until("the first page", () -> !list.loading);
		assertEquals(12, list.adapter.getItems().size());

		GridView grid = list.findViewById(R.id.wallpaper_list_grid);
		// Position 11 is the last of the first 12, which triggers the next page.
		grid.setSelection(11);
		Host.until("the next page", () -> list.adapter.getItems().size() == 14 && !list.loading);
		// Position 13 is the last of 14; the request brings nothing and the count stays 14.
		grid.setSelection(13);
		Host.until("no third page", () -> !list.loading);
		assertEquals(14, list.adapter.getItems().size());

		grid.performItemClick(null, 13, 13);
		Intent preview = shadowOf(list).getNextStartedActivity();
		assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
		WallpaperInfo last = (WallpaperInfo) list.adapter.getItem(13);
		// The image URL is built from the server host and the wallpaper's file path; item 13 maps
		// to color14.png.
		assertEquals(server.host + "files/wallpapers/Colors/color14.png", preview.getStringExtra("image_url"));
		assertEquals(last.getThumbnailUrl(), preview.getStringExtra("thumbnail_url"));
	}

	@Test
	public void anUnknownCategoryShowsTheLoadError() throws Exception {
		WallpaperListActivity list = list("none");
		Host.until("the error", () -> !list.loading);
		// The toast's custom view carries the message text view.
		assertEquals(list.getString(R.string.wallpaper_load_error),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
		assertEquals(0, list.adapter.getItems().size());
	}
}
