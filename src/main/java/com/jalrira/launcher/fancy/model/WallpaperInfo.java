package com.jalrira.launcher.fancy.model;

public class WallpaperInfo {
	
	private int id;
	/**
	 * Both URL fields are stored as ints, not strings.
	 */
	private int thumbnailUrl;
	private int imageUrl;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(int thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public int getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(int imageUrl) {
		this.imageUrl = imageUrl;
	}
	@Override
	public String toString() {
		// Prints the OwnWallpaperImageInfo label, not this class name.
		return "OwnWallpaperImageInfo [id=" + id + ", thumbnailUrl="
				+ thumbnailUrl + ", imageUrl=" + imageUrl + "]";
	}

}
