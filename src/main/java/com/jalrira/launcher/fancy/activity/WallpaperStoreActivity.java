package com.jalrira.launcher.fancy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.PhotoItem;
import com.jalrira.launcher.fancy.model.StoreItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileNameHelper;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.UrlBuilder;
import com.jalrira.launcher.fancy.view.CenterToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wallpaper store: the store's categories above, the wallpapers of the local folder below. The
 * first local item picks an image from the gallery.
 */
public class WallpaperStoreActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/** The local grid's PhotoItems; index 0 is the gallery picker. */
	ArrayList items = new ArrayList();
	WallpaperGridAdapter adapter;
	WallpaperStoreAdapter categoryAdapter;

	/** 100 requests the categories, 101 shows the error, 102 refreshes the categories. */
	Handler uiHandler = new Handler(new WallpaperStoreHandlerCallback(this));
	/** Takes the scanned local wallpapers one by one. */
	Handler dataHandler = new WallpaperStoreHandler(this);

	private BroadcastReceiver updateReceiver = new LocalWallpaperUpdateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_wallpaper_store);

		findViewById(R.id.wallpaper_store_back).setOnClickListener(this);

		GridView categoryGrid = (GridView) findViewById(R.id.wallpaper_store_categories);
		categoryAdapter = new WallpaperStoreAdapter(this, context);
		categoryGrid.setAdapter(categoryAdapter);

		GridView localGrid = (GridView) findViewById(R.id.wallpaper_store_local);
		adapter = new WallpaperGridAdapter(this, context, items);
		localGrid.setAdapter(adapter);
		localGrid.setOnItemClickListener(new WallpaperStoreItemClickListener(this));

		// The same list LocalWallpaperUpdateReceiver rebuilds: the picker first, then the folder.
		PhotoItem picker = new PhotoItem();
		picker.setOverlay(BitmapUtils.loadBitmap(context, R.drawable.add_ad));
		items.add(picker);
		loadWallpapers(Constants.LOCAL_WALLPAPER_DIR);

		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_LOCAL_WALLPAPER"));
		uiHandler.sendEmptyMessage(100);

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wallpaper_store_back:
				finish();
				break;
		}
	}

	/** Scans dir for *.jpg off the UI thread; each one is added through dataHandler. */
	void loadWallpapers(String dir) {
		new Thread(new LocalWallpaperScanTask(this, dir)).start();
	}

	final void requestWallpaperList() {
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				UrlBuilder.build("wallpaper/category"), null,
				new WallpaperStoreJsonListener(this), new WallpaperStoreErrorListener(this));
		NetworkHelper.getInstance().addRequest(context, request);
	}

	/**
	 * Code 200 with a "json" array of {id, title, image} fills the categories; any other reply
	 * is an error.
	 */
	static void handleResponse(WallpaperStoreActivity activity, JSONObject response) {
		JSONArray array = response.optJSONArray("json");
		if (response.optInt("code") != 200 || array == null) {
			activity.uiHandler.sendEmptyMessage(101);
			return;
		}
		ArrayList categories = activity.categoryAdapter.getItems();
		categories.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			categories.add(new StoreItem(json.optString("id"), json.optString("title"), json.optString("image")));
		}
		activity.uiHandler.sendEmptyMessage(102);
	}

	final void showLoadError() {
		CenterToast.makeText(context, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// A gallery image is copied to TEMP_PATH and opened in the editor.
			case 10000:
				Uri uri = data.getData();
				if (resultCode == Activity.RESULT_OK && uri != null) {
					String path = Constants.TEMP_PATH + FileNameHelper.getFileName(uri.toString()) + ".jpg";
					try {
						new File(Constants.TEMP_PATH).mkdirs();
						FileUtils.copyStream(getContentResolver().openInputStream(uri), new File(path));
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					Intent intent = new Intent(context, PaperEditActivity.class);
					intent.putExtra("image_path", path);
					startActivity(intent);
				}
				break;
			// The editor deleted a local wallpaper.
			case 10004:
				String deletePath = data.getStringExtra("delete_path");
				if (!TextUtils.isEmpty(deletePath)) {
					adapter.removeItemById(deletePath);
				}
				break;
			default:
				break;
		}
	}
}
