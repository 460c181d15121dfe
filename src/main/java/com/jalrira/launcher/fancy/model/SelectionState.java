package com.jalrira.launcher.fancy.model;

/**
 * Position, count and selected are independent. No check keeps position below count.
 */
public class SelectionState
{
	private int position;
	private int count;
	private boolean selected;

	public int getPosition()
	{
		return position;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setImageRes(int position)
	{
		this.position = position;
	}

	public int getCount()
	{
		return count;
	}

	public void setIndex(int count)
	{
		this.count = count;
	}

	public boolean isSelected()
	{
		return selected;
	}
}
