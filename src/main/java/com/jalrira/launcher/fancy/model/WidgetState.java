package com.jalrira.launcher.fancy.model;

public class WidgetState extends BaseElement {

	public float	scale	= 1.0f;

	public int		top;

	public int		left;

	public int		angle;

	/**
	 * Starts at 0, unlike the 1.0 alpha defaults of the preview items.
	 */
	public int		alpha	= 0;
	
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
		state.width = s.width;
		state.height = s.height;
		state.angle = s.angle;
		state.alpha = s.alpha;

		state.zOrder = s.zOrder;
		state.groupId = s.groupId;
		state.style = s.style;
		
		return state;
	}
	
	/**
	 * Overwrites this state's fields from s, including x and y.
	 */
	public void copyFrom(WidgetState s) {
		type = s.type;
		x = s.x;
		y = s.y;
		tag = s.tag;
		scale = s.scale;
		top = s.top;
		width = s.width;
		height = s.height;
		angle = s.angle;
		alpha = s.alpha;

		zOrder = s.zOrder;
		groupId = s.groupId;
		style = s.style;
	}
}
