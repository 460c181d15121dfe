/*
 * One named bitmap layer built on BaseElement, with public fields set directly.
 */
package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

public class LayerItem extends BaseElement {

	public String	name;

	public Bitmap	bitmap;

	/**
	 * Defaults to 255, fully opaque.
	 */
	public int		alpha	= 255;
}
