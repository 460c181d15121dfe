package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's network helper: one request queue, one image loader over one bitmap cache shared
 * with the callers' own keys, the cached reply of a URL, and saving an already downloaded file to
 * a folder.
 */
public final class NetworkHelper {
	private static NetworkHelper instance;
	private RequestQueue queue;
	private ImageLoader imageLoader;
	private LruCache<String, Bitmap> bitmaps;

	public static synchronized NetworkHelper getInstance() {
		if (instance == null) {
			instance = new NetworkHelper();
		}
		return instance;
	}

	/** Volley's key for an image of the loader, the same one ImageLoader.get uses. */
	public static String cacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
		return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType.ordinal() + url;
	}

	public synchronized void init(Context context) {
		if (queue != null) {
			return;
		}
		queue = Volley.newRequestQueue(context.getApplicationContext());
		bitmaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String key) {
				return bitmaps.get(key);
			}

			@Override
			public void putBitmap(String key, Bitmap bitmap) {
				bitmaps.put(key, bitmap);
			}
		});
	}

	private void init() {
		init(FancyLauncherApplication.getInstance());
	}

	public void addRequest(Context context, Request<?> request) {
		init(context);
		queue.add(request);
	}

	public ImageLoader getImageLoader() {
		init();
		return imageLoader;
	}

	public void putBitmap(String key, Bitmap bitmap) {
		init();
		if (key != null && bitmap != null) {
			bitmaps.put(key, bitmap);
		}
	}

	public Bitmap getBitmap(String key) {
		init();
		return key == null ? null : bitmaps.get(key);
	}

	/** The full image of url as the loader keeps it, else as the disk cache holds it. */
	public Bitmap getCachedBitmap(String url) {
		Bitmap bitmap = getBitmap(cacheKey(url, 0, 0, ImageView.ScaleType.CENTER_INSIDE));
		if (bitmap == null) {
			byte[] data = cached(url);
			if (data != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return bitmap;
	}

	/** The last reply of url as JSON, or null. */
	public JSONObject getCachedJson(String url) {
		byte[] data = cached(url);
		if (data == null) {
			return null;
		}
		try {
			return new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (Exception e) {
			return null;
		}
	}

	private byte[] cached(String url) {
		init();
		Cache.Entry entry = url == null ? null : queue.getCache().get(url);
		return entry == null ? null : entry.data;
	}

	/** Writes what was downloaded for url to dir/fileName; true when the file was written. */
	public boolean saveDownload(String url, String dir, String fileName) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, fileName);
		byte[] data = cached(url);
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (data != null) {
				out.write(data);
				return true;
			}
			Bitmap bitmap = getBitmap(cacheKey(url, 0, 0, ImageView.ScaleType.CENTER_INSIDE));
			if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		file.delete();
		return false;
	}

	public void loadImage(ImageLoader loader, ImageView view, String url, int defaultRes, int errorRes) {
		loadImage(loader, view, url, defaultRes, errorRes, 0, 0);
	}

	public void loadImage(ImageLoader loader, ImageView view, String url, int defaultRes, int errorRes, int maxWidth, int maxHeight) {
		if (TextUtils.isEmpty(url)) {
			if (errorRes != 0) {
				view.setImageResource(errorRes);
			}
			return;
		}
		loader.get(url, ImageLoader.getImageListener(view, defaultRes, errorRes), maxWidth, maxHeight);
	}

	/** Releases everything; the next use starts afresh. */
	public synchronized void release() {
		if (queue != null) {
			queue.cancelAll(request -> true);
			queue.stop();
			bitmaps.evictAll();
		}
		queue = null;
		imageLoader = null;
		bitmaps = null;
	}
}
