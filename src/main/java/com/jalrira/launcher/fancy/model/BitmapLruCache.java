package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache of BitmapCacheManager, sized in bytes of bitmap data.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapCacheManager	manager;

	BitmapLruCache(BitmapCacheManager manager, int maxSize) {
		super(maxSize);
		this.manager = manager;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
