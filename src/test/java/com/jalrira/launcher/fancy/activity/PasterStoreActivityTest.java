/*
 * Runs the sticker-pack store, its detail, the removal screen and the image picker against
 * StoreServerRule's server, which serves a per-test copy of the stub data. The tests check files
 * under the paster folder, row states, toasts and the empty text. To make downloads and lists
 * fail, tests change the server's data or the app's host. List loads and downloads finish later,
 * so each step waits with Host.until for a visible effect.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

/** The sticker-pack store: a pack's detail, removing a pack, downloads and lists that fail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasterStoreActivityTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();
	Context app = RuntimeEnvironment.getApplication();

	/**
	 * The app's toasts use their own layout, so the text is read from the message view of the
	 * latest toast; with no toast shown this throws.
	 */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void aPacksDetailShowsItsPictureAndDownloadsIt() throws Exception {
		PasterStoreActivity store = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		// The adapter exists only once the pack list has arrived.
		Host.until("packs", () -> store.adapter != null);
		// Position 1 opens the pack named warm; the detail is started for a result with request
		// code 1010.
		store.listView.performItemClick(null, 1, 1);
		IntentForResult opened = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(1010, opened.requestCode);
		PasterDetailActivity detail = Robolectric.buildActivity(PasterDetailActivity.class, opened.intent).setup().get();
		assertEquals("warm", ((TextView) detail.findViewById(R.id.paster_detail_name)).getText().toString());
		Host.until("picture", () -> detail.previewView.getDrawable() != null);

		detail.findViewById(R.id.paster_detail_download).performClick();
		assertTrue(detail.isFinishing());
		// The detail's download button finishes it with a result for the store. The result is
		// passed by hand because the two activities are built separately.
		shadowOf(store).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		// The wait ends when the unzipped icon is in the pack's folder.
		Host.until("downloaded", () -> new File(Constants.PASTER_DIR + "warm", "icon").isFile());
		assertTrue(store.adapter.getPaster(1).isDownloaded());
	}

	@Test
	public void aRemovedPackLeavesThePickerAndCanBeDownloadedAgain() throws Exception {
		// The picker is created first, so it is open while the pack is downloaded and removed and
		// has to follow both changes.
		SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
		PasterStoreActivity store = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		PasterStoreViewHolder row = SelectImageActivityTest.download(store);
		// Two picker pages, the basic set and the downloaded pack; page 1 selects the pack's
		// folder.
		Host.until("picker pages", () -> picker.pages.size() == 2);
		((ViewPager) picker.findViewById(R.id.select_image_pager)).setCurrentItem(1);
		assertEquals(Constants.PASTER_DIR + "night", picker.selectedPath);

		store.findViewById(R.id.paster_store_remove).performClick();
		PasterRemoveActivity remove = Robolectric.buildActivity(PasterRemoveActivity.class,
				shadowOf(store).getNextStartedActivity()).setup().get();
		ListView list = (ListView) remove.findViewById(R.id.paster_remove_list);
		Host.until("packs", () -> list.getAdapter().getCount() == 1);
		// Removing the only pack asks first; the positive button deletes both the folder and its
		// zip and empties the list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.button).performClick();
		SelectImageActivityTest.onScreen(R.id.dialog_cus_button_positive).performClick();

		assertFalse(new File(Constants.PASTER_DIR + "night").exists());
		assertFalse(new File(Constants.PASTER_DIR + "night.zip").exists());
		assertEquals(0, list.getAdapter().getCount());
		// The picker falls back to the basic page and its image/basic path, and the kept row shows
		// the download label again.
		Host.until("picker pages", () -> picker.pages.size() == 1);
		assertEquals("basic", ((TextView) picker.findViewById(R.id.select_image_title)).getText().toString());
		assertEquals("image/basic", picker.selectedPath);
		assertFalse(store.adapter.getPaster(0).isDownloaded());
		assertEquals("下载", row.actionButton.getText().toString());
	}

	@Test
	public void packsOnTheDeviceShowAsDownloadedOrDownloading() throws Exception {
		// A zip already in the folder counts as downloaded and is unzipped when the list shows. A
		// URL in downloadingUrls marks its pack as downloading.
		new File(Constants.PASTER_DIR).mkdirs();
		FileUtils.copyFile(new File(server.data, "pasters/night/night.zip"), new File(Constants.PASTER_DIR, "night.zip"));
		CoreService.downloadingUrls.add(server.host + "files/pasters/warm/warm.zip");
		PasterStoreActivity store = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		Host.until("packs", () -> store.adapter != null);
		// The set is cleared after the list has loaded, so the mark that is still seen was taken
		// into the pack when the list was built.
		CoreService.downloadingUrls.clear();
		assertTrue(store.adapter.getPaster(1).isDownloading());
		PasterStoreViewHolder row = (PasterStoreViewHolder) store.adapter.getView(0, null, store.listView).getTag();
		// A downloaded pack's button is disabled.
		assertFalse(row.actionButton.isEnabled());
		// Unzipping finishes later; the .nomedia file and a picture from the zip show it is done.
		Host.until("unzipped as it shows", () -> new File(Constants.PASTER_DIR + "night", ".nomedia").isFile());
		assertTrue(new File(Constants.PASTER_DIR + "night", "gold.png").isFile());
	}

	@Test
	public void aDownloadThatCannotRunIsReported() throws Exception {
		PasterStoreActivity store = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		// Deleting the zip from the server copy makes the download fail.
		new File(server.data, "pasters/night/night.zip").delete();
		PasterStoreViewHolder row = SelectImageActivityTest.download(store);
		// On failure the pack stops downloading, a toast names the error, its URL leaves
		// downloadingUrls and no zip is left behind.
		Host.until("failed", () -> !store.adapter.getPaster(0).isDownloading());
		assertEquals(app.getString(R.string.error_message_download_error), toast());
		assertFalse(CoreService.downloadingUrls.contains(store.adapter.getPaster(0).getDownloadUrl()));
		assertFalse(new File(Constants.PASTER_DIR + "night.zip").exists());
		Host.until("row", () -> row.actionButton.isEnabled());

		// With no network nothing starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network the click only shows the network-error toast, and the pack is not
		// marked as downloading.
		row.actionButton.performClick();
		assertEquals(app.getString(R.string.error_message_network_error), toast());
		assertFalse(store.adapter.getPaster(0).isDownloading());
	}

	@Test
	public void theStoreSaysWhyItShowsNoPacks() throws Exception {
		// With no pasters folder on the server the list is empty and the empty text says so. With
		// a host where no store answers, the same view shows the failure text.
		FileUtils.deleteFile(new File(server.data, "pasters").getPath());
		PasterStoreActivity empty = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		TextView emptyText = (TextView) empty.findViewById(R.id.paster_store_empty);
		Host.until("empty", () -> emptyText.getText().toString().equals(app.getString(R.string.paster_store_empty)));
		assertEquals(0, empty.pasters.size());

		FancyLauncherApplication.getInstance().getModelStore().setServerHost("http://127.0.0.1:1/");
		PasterStoreActivity failed = Robolectric.buildActivity(PasterStoreActivity.class).setup().get();
		TextView failedText = (TextView) failed.findViewById(R.id.paster_store_empty);
		Host.until("failed", () -> failedText.getText().toString().equals(app.getString(R.string.paster_store_failed)));
	}
}
