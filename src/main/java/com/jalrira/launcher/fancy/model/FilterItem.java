package com.jalrira.launcher.fancy.model;

import jp.co.cyberagent.android.gpuimage.a.k;
import jp.co.cyberagent.android.gpuimage.p;

/**
 * Holds a filter and renderer with a display name, index, order and selection flag. Index and
 * order are stored independently, and nothing here keeps them in step.
 */
public class FilterItem {

	private k							filter;
	private String						name;
	private int							index;
	private boolean						selected;
	private p							renderer;
	private int order;

	public k getFilter() {
		return filter;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFilter(k filter) {
		this.filter = filter;
	}

	public void setRenderer(p renderer) {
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

	public p getRenderer() {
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
