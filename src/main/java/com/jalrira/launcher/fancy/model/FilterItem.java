/*
 * Holds one GPUImage filter choice for a filter list: the filter and renderer, a name, an index,
 * an order value and a selected flag, each set and read on its own with no checks.
 */
package com.jalrira.launcher.fancy.model;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterItem {

	/**
	 * Filter and renderer are only stored; nothing here applies one to the other.
	 */
	private GPUImageFilter				filter;
	private String						name;
	private int							index;
	private boolean						selected;
	private GPUImageRenderer			renderer;
	private int order;

	public GPUImageFilter getFilter() {
		return filter;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void setRenderer(GPUImageRenderer renderer) {
		this.renderer = renderer;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getOrder() {
		return order;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public GPUImageRenderer getRenderer() {
		return renderer;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

}
