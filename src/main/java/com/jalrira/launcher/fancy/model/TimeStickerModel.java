package com.jalrira.launcher.fancy.model;

/**
 * A clock sticker (type 3). textSize1 is the time, textSize2 the date line; timeStyle picks the
 * drawing.
 */
public class TimeStickerModel extends BaseElement {

	public int	textSize1;

	public int	textSize2;

	public int	timeStyle;

	/**
	 * Overwrites this model's fields from s, position included, and returns this.
	 */
	public TimeStickerModel copyFrom(TimeStickerModel s) {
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

		textSize1 = s.textSize1;
		textSize2 = s.textSize2;
		timeStyle = s.timeStyle;
		return this;
	}
}
