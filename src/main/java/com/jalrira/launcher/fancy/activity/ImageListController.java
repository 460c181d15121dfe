package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.jalrira.launcher.fancy.adapter.ImageListAdapter;
import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.NetworkHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The images of one page of the sticker picker. The page's path is an asset folder
 * ("image/<pack>"), the folder of a downloaded pack, or the URL of an online list. The handler
 * refreshes the grid (100), reports a failed request (101) and reloads the page (102).
 */
class ImageListController {
	final Context context;
	final String path;
	final ArrayList<WallpaperEntry> entries = new ArrayList<WallpaperEntry>();
	final Handler handler = new Handler(new ImageListHandlerCallback(this));
	final ImageListAdapter adapter;
	/**
	 * Newest files first; a pack keeps its folder's order.
	 */
	boolean sortByDate = false;

	ImageListController(Context context, String path) {
		this.context = context;
		this.path = path;
		this.adapter = new ImageListAdapter(context, entries);
	}

	/**
	 * Loads the page's images off the main thread, or asks for the online list; index goes with
	 * the request so a failure names it.
	 */
	void requestImages(int index) {
		if (path.startsWith("image/")) {
			new Thread(new AssetImageLoadTask(this, path)).start();
		} else if (path.startsWith("http")) {
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(path, null,
					new ImageResponseListener(this), new ImageErrorListener(this, index));
			NetworkHelper.getInstance().addRequest(context, request);
		} else {
			new Thread(new FileImageLoadTask(this, path)).start();
		}
	}

	/**
	 * Code 200 with a "json" array of {name, imageurl}: each image is shown through the image
	 * loader.
	 */
	void parseJSON(JSONObject json) {
		JSONArray array = json.optJSONArray("json");
		if (json.optInt("code") != 200 || array == null) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			WallpaperEntry entry = new WallpaperEntry();
			entry.setName(item.optString("name"));
			entry.setPath(item.optString("imageurl"));
			entry.setVisible(true);
			entries.add(entry);
		}
		handler.sendEmptyMessage(100);
	}

	/**
	 * A failed online list shows its last reply, if there was one.
	 */
	void onRequestError(int index) {
		Logger.error("image list", "request " + index + " failed: " + path);
		JSONObject cached = NetworkHelper.getInstance().getCachedJson(path);
		if (cached != null) {
			parseJSON(cached);
		}
	}

	/**
	 * The image of a picker path: an asset ("image/..."), an online image already loaded, or a
	 * file. Null when it cannot be read.
	 */
	static Bitmap loadImage(Context context, String imagePath) {
		if (imagePath.startsWith("image/")) {
			try {
				InputStream is = context.getAssets().open(imagePath);
				Bitmap bitmap = BitmapUtils.decodeBitmap(context, is);
				is.close();
				return bitmap;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else if (imagePath.startsWith("http")) {
			return NetworkHelper.getInstance().getCachedBitmap(imagePath);
		}
		return BitmapUtils.loadBitmap(context, imagePath);
	}
}
