package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

/**
 * Preview entry with a url. It is visible, fully opaque and at scale 1 by default.
 */
public class ExtraPreviewItem extends BaseElement {

	public String	title;
	public String	path;
	public Bitmap	thumbnail;
	public String	url;
	public String	phone;
	public boolean	visible	= true;
	public float	scale	= 1.0f;

}
