/*
 * Holds one previewed list item: a title, a subtitle, an icon bitmap and a selected flag, each
 * changed only through its own setter.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class ItemPreview {

	private String	title;
	private String	subtitle;
	private Bitmap	icon;
	private boolean	selected;

	/**
	 * Leaves every field at its default: null text and icon, not selected.
	 */
	public ItemPreview() {

	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public Bitmap getIcon() {
		return this.icon;
	}

}
