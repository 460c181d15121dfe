package com.jalrira.launcher.fancy.model;

import android.graphics.Bitmap;

/**
 * Background choice with public fields. It is visible, fully opaque and at scale 1 by default.
 */
public class BackgroundItem extends BaseElement {
	
	public String title;
	public String path;
	public Bitmap thumbnail;
	public boolean visible = true;
	
	public float scale = 1.0f;
}
