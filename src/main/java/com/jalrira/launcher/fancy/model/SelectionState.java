package com.jalrira.launcher.fancy.model;

/**
 * A style of a sticker in the style grid: its picture (a drawable resource), its index and
 * whether it is selected; the three are set independently.
 */
public class SelectionState
{
	private int imageRes;
	private int index;
	private boolean selected;

	public int getImageRes()
	{
		return imageRes;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setImageRes(int imageRes)
	{
		this.imageRes = imageRes;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public boolean isSelected()
	{
		return selected;
	}
}
