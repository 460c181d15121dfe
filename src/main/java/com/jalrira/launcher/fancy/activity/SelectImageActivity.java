package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ImageListAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.ItemPreview;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.view.LauncherUtils;
import com.jalrira.launcher.fancy.view.UnderlinePageIndicator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * The sticker picker: one page per pack, first the packs in the assets ("image/<pack>"), then the
 * downloaded ones (Constants.PASTER_DIR<pack>). A picked image becomes an image sticker on the
 * page being edited; when a sticker waits for a new picture (LauncherUtils.pendingSticker) the
 * image is shaped into its icon first.
 */
public class SelectImageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	Context context;
	/**
	 * One per page: title the pack's path, subtitle its name, icon its icon.
	 */
	ArrayList<ItemPreview> previews = new ArrayList<ItemPreview>();
	ArrayList<View> pages = new ArrayList<View>();
	/**
	 * The path of the pack on show, kept across refreshes; selectedIndex is its page.
	 */
	String selectedPath;
	int selectedIndex = 0;
	/**
	 * Off while the pages are rebuilt, so the rebuild does not move the selection.
	 */
	boolean selectOnPageChange = true;

	UnderlinePageIndicator pageIndicator;
	private ViewPager pager;
	private ImageView packIcon;
	private TextView packName;
	private SelectImageUpdateReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.popup_select_image);

		findViewById(R.id.select_image_close).setOnClickListener(this);
		findViewById(R.id.select_image_store).setOnClickListener(this);
		packIcon = (ImageView) findViewById(R.id.select_image_icon);
		packName = (TextView) findViewById(R.id.select_image_title);

		pager = (ViewPager) findViewById(R.id.select_image_pager);
		pageIndicator = (UnderlinePageIndicator) findViewById(R.id.select_image_indicator);
		pager.setAdapter(new SelectImagePagerAdapter(this));
		pageIndicator.attachViewPager(pager);
		// The listener forwards the paging to the indicator.
		pager.setOnPageChangeListener(new SelectImagePageChangeListener(this));

		refreshImages(false);

		// The lock view, a window over every app, makes way for the picker (and the icon editor);
		// it comes back when they are closed or the image is added.
		sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));

		// A pack downloaded or removed in the store changes the pages. Paired with
		// unregisterReceiver in onDestroy.
		updateReceiver = new SelectImageUpdateReceiver(this);
		registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_IMAGE_PAGE"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.select_image_close:
				sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
				finish();
				break;
			case R.id.select_image_store:
				startActivity(new Intent(context, PasterStoreActivity.class));
				break;
		}
	}

	/**
	 * Rebuilds the pages from the packs there are now and shows the selected one; smoothScroll
	 * slides the pager there.
	 */
	void refreshImages(boolean smoothScroll) {
		selectOnPageChange = false;
		previews.clear();
		pages.clear();
		addAssetPacks();
		addDownloadedPacks();
		for (int i = 0; i < previews.size(); i++) {
			if (previews.get(i).getTitle().equals(selectedPath)) {
				selectedIndex = i;
			}
		}
		if (selectedIndex >= previews.size()) {
			selectedIndex = 0;
		}
		for (int i = 0; i < previews.size(); i++) {
			ImageListController controller = new ImageListController(context, previews.get(i).getTitle());
			GridView grid = new GridView(context);
			grid.setNumColumns(4);
			grid.setAdapter(controller.adapter);
			grid.setOnItemClickListener(this);
			pages.add(grid);
			controller.handler.sendEmptyMessage(102);
		}
		pager.setAdapter(new SelectImagePagerAdapter(this));
		pager.setCurrentItem(selectedIndex, smoothScroll);
		pageIndicator.notifyDataSetChanged();
		if (!previews.isEmpty()) {
			selectedPath = previews.get(selectedIndex).getTitle();
			onPageChanged(selectedIndex);
		}
		selectOnPageChange = true;
	}

	/**
	 * Each folder under assets/image is a pack, with an icon.png that is not one of its images.
	 */
	private void addAssetPacks() {
		AssetManager am = context.getAssets();
		try {
			// A pack is a folder; a host may list the files under it instead ("basic/icon.png").
			TreeSet<String> names = new TreeSet<String>();
			for (String name : am.list("image")) {
				names.add(name.split("/")[0]);
			}
			for (String name : names) {
				ItemPreview preview = new ItemPreview();
				preview.setTitle("image/" + name);
				preview.setSubtitle(name);
				InputStream is = am.open("image/" + name + "/icon.png");
				preview.setIcon(BitmapUtils.decodeBitmap(context, is));
				is.close();
				previews.add(preview);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each folder under PASTER_DIR is an unzipped pack, with its icon saved as "icon".
	 */
	private void addDownloadedPacks() {
		File[] folders = new File(Constants.PASTER_DIR).listFiles();
		if (folders == null) {
			return;
		}
		Arrays.sort(folders);
		for (File folder : folders) {
			if (folder.isDirectory()) {
				ItemPreview preview = new ItemPreview();
				preview.setTitle(Constants.PASTER_DIR + folder.getName());
				preview.setSubtitle(folder.getName());
				preview.setIcon(BitmapUtils.loadBitmap(context, new File(folder, "icon").getPath()));
				previews.add(preview);
			}
		}
	}

	/**
	 * Shows the icon and name of the pack on page position.
	 */
	void onPageChanged(int position) {
		selectedIndex = position;
		ItemPreview preview = previews.get(position);
		packIcon.setImageBitmap(preview.getIcon());
		packName.setText(preview.getSubtitle());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageListAdapter adapter = (ImageListAdapter) parent.getAdapter();
		// While a page loads its grid shows placeholder cells.
		if (position >= adapter.getItems().size()) {
			return;
		}
		WallpaperEntry entry = (WallpaperEntry) adapter.getItem(position);
		String imagePath = entry.getPath() != null ? entry.getPath() : entry.getName();
		LauncherUtils utils = LauncherUtils.getInstance(context);
		if (utils.pendingSticker != null) {
			Intent intent = new Intent(context, IconImageEditActivity.class);
			intent.putExtra("image_path", imagePath);
			startActivity(intent);
		} else {
			Bitmap bitmap = entry.getBitmap() != null ? entry.getBitmap() : ImageListController.loadImage(context, imagePath);
			if (bitmap == null) {
				return;
			}
			addSticker(utils, imagePath, bitmap);
			sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		}
		finish();
	}

	/**
	 * Adds the image to the page as a type 1 sticker, sticker_icon_size wide, where the add menu
	 * places new stickers, and saves the page.
	 */
	private void addSticker(LauncherUtils utils, String imagePath, Bitmap bitmap) {
		ModelStore modelStore = FancyLauncherApplication.getInstance().getModelStore();
		LayerItem item = new LayerItem();
		item.type = 1;
		item.cellX = -1;
		item.cellY = 0;
		item.screen = 0;
		item.x = modelStore.getX();
		item.y = modelStore.getY();
		item.width = (int) getResources().getDimension(R.dimen.sticker_icon_size);
		item.height = item.width * bitmap.getHeight() / bitmap.getWidth();
		item.name = imagePath;
		item.bitmap = bitmap;
		utils.getContainer().addSticker(item, false);
		utils.refresh();
	}
}
