package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

/**
 * Preview entry with public fields. It is visible, fully opaque (alpha 255) and at scale 1 by default.
 */
public class PreviewItem extends BaseElement {

	public String	title;
	public String	path;
	public Bitmap	thumbnail;
	public boolean	visible	= true;

	public float	scale	= 1.0f;

}
