package com.jalrira.launcher.fancy.model;

/**
 * A text sticker (type 2).
 */
public class TextStyle extends BaseElement {

	public String	text;

	public int		textSize;

	public int		gravity;
}
