/*
 * Holds one remote wallpaper as an int id and two urls, one for the thumbnail and one for the full
 * image.
 */
package com.jalrira.launcher.fancy.model;

public class WallpaperInfo {
	
	private int id;
	private String thumbnailUrl;
	private String imageUrl;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	@Override
	public String toString() {
		// The label printed before the fields differs from this class name.
		return "OwnWallpaperImageInfo [id=" + id + ", thumbnailUrl="
				+ thumbnailUrl + ", imageUrl=" + imageUrl + "]";
	}

}
