package com.jalrira.launcher.fancy.model;

import android.graphics.drawable.Drawable;

/**
 * An entry of the wallpaper picker: a label with an icon, and the image it stands for.
 */
public class ThemeItem {

	private String		title;
	private Drawable	icon;
	private boolean		selected;
	private String		path;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}
}
