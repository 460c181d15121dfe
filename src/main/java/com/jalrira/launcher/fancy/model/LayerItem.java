package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class LayerItem extends BaseElement {

	public String	name;

	public Bitmap	bitmap;

	/**
	 * Defaults to 255, an int scale unlike the float alpha of the preview items.
	 */
	public int		alpha	= 255;
}
