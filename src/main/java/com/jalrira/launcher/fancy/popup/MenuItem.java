/*
 * Holds the optional icon, text and click listener of one menu entry, which MenuPopup reads when
 * it builds the item views.
 */
package com.jalrira.launcher.fancy.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MenuItem {
	private Drawable drawable = null;// icon
	private String text = null;
	/**
	 * A null listener leaves the built item view without a click handler.
	 */
	private View.OnClickListener clickListener;


	public MenuItem() {
	
	}

	/** Create an action item with the corresponding icon. The icon can be null. */
	public MenuItem(Drawable icon) {
		this.drawable = icon;
	}

	public String getText() {
		return text;
	}

	/**
	 * Loads the icon by resource id from the given context's resources, which throw for an unknown
	 * id.
	 */
	public void setDrawableFromResource(int drawble, Context context) {
		this.drawable = context.getResources().getDrawable(drawble);
	}

	public void setDrawable(Drawable draw) {
		this.drawable = draw;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Drawable getDrawable() {
		return this.drawable;
	}

	public View.OnClickListener getClickListener() {
		return this.clickListener;
	}
}
