package com.jalrira.launcher.fancy.model;

/**
 * A wallpaper category of the store: its id, name and cover image.
 */
public class StoreItem {

	private String	id;
	private String	title;
	private String	imageUrl;

	public StoreItem(String id, String title, String imageUrl) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
