package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A page (a theme): its folder with config.json, the wallpaper and preview images in it, and its
 * stickers. Coordinates of the stickers are for a screen of screenWidth x screenHeight.
 */
public class PageModel {

	private String					path;
	private String					imagePath;
	private String					previewPath;
	private Bitmap					preview;
	private int						wallpaperColor;
	private int						screenWidth;
	private int						screenHeight;
	private ArrayList<BaseElement>	stickers;
	private int						position;
	private long					lastModified;
	private long					score;
	private boolean					checked;
	private boolean					downloaded;

	/**
	 * The page's folder; empty for a page that has not been saved yet.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The wallpaper image.
	 */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public Bitmap getPreview() {
		return preview;
	}

	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}

	/**
	 * The background colour used when there is no wallpaper image; 0 for none.
	 */
	public int getWallpaperColor() {
		return wallpaperColor;
	}

	public void setWallpaperColor(int wallpaperColor) {
		this.wallpaperColor = wallpaperColor;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public ArrayList<BaseElement> getStickers() {
		return stickers;
	}

	public void setStickers(ArrayList<BaseElement> stickers) {
		this.stickers = stickers;
	}

	/**
	 * Index of the page in the page list.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public long getScore() {
		return score;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
}
