package com.jalrira.launcher.fancy.model;

import android.content.ComponentName;

/**
 * A sticker on a page. type says which subclass it is (1 LayerItem, 2 TextStyle, 3
 * TimeStickerModel, 4 WidgetState, 5 WeatherStickerModel, 6 PreviewItem, 7 ExtraPreviewItem, 8
 * BackgroundItem); ThemeConfigUtils reads and writes the fields under the same names.
 */
public class BaseElement {

	public int				type;

	/**
	 * Top-left of the sticker's content on the page, in this device's pixels.
	 */
	public int				x;
	public int				y;

	public int				width;
	public int				height;

	/**
	 * Rotation in degrees.
	 */
	public int				angle;

	/**
	 * 0 (transparent) to 255 (opaque).
	 */
	public int				alpha	= 255;

	/**
	 * What a tap opens, as JSON: an app ({"packageName", "className"}) or a folder ({"folderName",
	 * "packages"}). component and folder hold the same parsed.
	 */
	public String			action;
	public ComponentName	component;
	public FolderInfo		folder;

	/**
	 * Text colour of text, app, contact and folder stickers, white for a new one; the clock,
	 * weather and battery ones use textColor.
	 */
	public int				color	= 0xFFFFFFFF;
	public int				textColor;
	public int				shadowColor;
	public boolean			showShadow;
	public int				shadowX;
	public int				shadowY;

	/**
	 * Path of the font file, empty for the default font.
	 */
	public String			font;

	/**
	 * Set by the add menu: cellX -1 and screen 0 for a sticker placed at x, y.
	 */
	public int				cellX;
	public int				cellY;
	public int				screen;
}
