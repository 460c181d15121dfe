/*
 * Holds one local wallpaper: path, name, bitmap, a long timestamp and flags for locked, loaded and
 * visible. Each field is set on its own, so setBitmap leaves loaded as it was.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class WallpaperEntry {

	private String							path;
	private String							name;
	private boolean							locked;
	/**
	 * Stored as given; no unit or clock is chosen here, and it starts at 0.
	 */
	private long							timestamp;
	private boolean							loaded;
	private Bitmap							bitmap;
	/**
	 * Starts false, unlike the public visible fields of the preview items, which start true.
	 */
	private boolean							visible;
	
	public WallpaperEntry() {
		
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
}
