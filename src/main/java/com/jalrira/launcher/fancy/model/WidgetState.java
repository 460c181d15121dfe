package com.jalrira.launcher.fancy.model;

public class WidgetState extends BaseElement {

	public float	scale	= 1.0f;

	public int		top;

	public int		left;

	public int		angle;

	/**
	 * 0 (transparent) to 255 (opaque), as for the other stickers.
	 */
	public int		alpha	= 255;

	public int		batteryStyle;

	/**
	 * Recomputed from dp when a page is loaded, not saved.
	 */
	public int		padding;

	public Object	tag;

	public int		zOrder;

	public int		groupId;
	
	/**
	 * Builds a new state from s, not from this. x and y start at 0.
	 */
	public WidgetState copy(WidgetState s) {
		WidgetState state = new WidgetState();
		state.type = s.type;
		state.x = 0;
		state.y = 0;
		state.tag = s.tag;
		state.scale = s.scale;
		state.top = s.top;
		state.left = s.left;
		state.width = s.width;
		state.height = s.height;
		state.angle = s.angle;
		state.alpha = s.alpha;

		state.zOrder = s.zOrder;
		state.groupId = s.groupId;
		state.batteryStyle = s.batteryStyle;
		
		return state;
	}
	
	/**
	 * Overwrites this state's fields from s, including x and y, and returns this.
	 */
	public WidgetState copyFrom(WidgetState s) {
		type = s.type;
		x = s.x;
		y = s.y;
		tag = s.tag;
		scale = s.scale;
		top = s.top;
		left = s.left;
		width = s.width;
		height = s.height;
		angle = s.angle;
		alpha = s.alpha;

		zOrder = s.zOrder;
		groupId = s.groupId;
		batteryStyle = s.batteryStyle;
		padding = s.padding;
		textColor = s.textColor;
		shadowColor = s.shadowColor;
		showShadow = s.showShadow;
		font = s.font;
		action = s.action;
		component = s.component;
		folder = s.folder;
		return this;
	}
}
