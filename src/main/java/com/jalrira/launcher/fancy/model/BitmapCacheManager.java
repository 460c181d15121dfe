/*
 * Keeps decoded bitmaps in one memory-bounded LRU cache keyed by string, behind a lazily created
 * shared instance. release empties and drops the cache and clears the shared instance, so the next
 * getInstance builds a fresh one, while an old reference keeps working with no cache and its calls
 * do nothing.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.jalrira.launcher.fancy.util.Logger;

public class BitmapCacheManager
{
	private static BitmapCacheManager instance;
	private LruCache<String, Bitmap> cache;

	public BitmapCacheManager()
	{
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		Logger.log("BitmapCacheManager", "初始化_maxMemory: " + maxMemory);
		// Budget is a sixteenth of the heap limit, e.g. 268435456 gives 16777216.
		int cacheSize = maxMemory / 16;
		cache = new BitmapLruCache(this, cacheSize);
	}

	public static BitmapCacheManager getInstance()
	{
		if (instance == null)
			instance = new BitmapCacheManager();
		return instance;
	}

	public Bitmap getBitmap(String key)
	{
		if (key == null)
			return null;
		Bitmap bitmap = null;
		if (this.cache != null)
		{
			bitmap = this.cache.get(key);
			// A recycled bitmap reads as missing but is not evicted here.
			if ((bitmap != null) && (bitmap.isRecycled())) return null;
		}
		return bitmap;
	}

	public void putBitmap(String key, Bitmap bitmap)
	{
		if ((key == null) || (bitmap == null) || (this.cache == null)) return;
		this.cache.put(key, bitmap);
	}

	public void release()
	{
		Logger.log("volleyUtil", "Terminate");
		if (cache != null)
		{
			this.cache.evictAll();
			this.cache = null;
		}

		instance = null;
		System.gc();
	}

	public void removeBitmap(String key)
	{
		if (this.cache != null) this.cache.remove(key);
	}
}
