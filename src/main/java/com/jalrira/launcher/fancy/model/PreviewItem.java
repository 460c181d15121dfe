package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

/**
 * Preview entry with public fields. It is visible and fully opaque (alpha 1.0) by default.
 */
public class PreviewItem extends BaseElement {

	public String	title;
	public String	path;
	public Bitmap	thumbnail;
	public boolean	visible	= true;

	public float	alpha	= 1.0f;

}
