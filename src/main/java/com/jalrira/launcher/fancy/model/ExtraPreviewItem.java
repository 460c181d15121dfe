package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

/**
 * Preview entry with a url. It is visible and fully opaque by default.
 */
public class ExtraPreviewItem extends BaseElement {

	public String	title;
	public String	path;
	public Bitmap	thumbnail;
	public String	url;
	public boolean	visible	= true;
	public float	alpha	= 1.0f;

}
