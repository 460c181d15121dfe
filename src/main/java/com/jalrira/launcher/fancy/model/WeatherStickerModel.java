package com.jalrira.launcher.fancy.model;

/**
 * A weather sticker (type 5). weatherStyle picks the drawing.
 */
public class WeatherStickerModel extends BaseElement {

	public String	text;

	public int		textSize1;

	public int		textSize2;

	public int		weatherStyle;

	/**
	 * Size of the sticker, not saved with the page.
	 */
	public float	scale	= 1.0f;

	/**
	 * Overwrites this model's fields from s, position included, and returns this.
	 */
	public WeatherStickerModel copyFrom(WeatherStickerModel s) {
		type = s.type;
		x = s.x;
		y = s.y;
		width = s.width;
		height = s.height;
		angle = s.angle;
		alpha = s.alpha;
		action = s.action;
		component = s.component;
		folder = s.folder;
		textColor = s.textColor;
		shadowColor = s.shadowColor;
		showShadow = s.showShadow;
		shadowX = s.shadowX;
		shadowY = s.shadowY;
		font = s.font;

		text = s.text;
		textSize1 = s.textSize1;
		textSize2 = s.textSize2;
		weatherStyle = s.weatherStyle;
		scale = s.scale;
		return this;
	}
}
