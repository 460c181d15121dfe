package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the two-way grid library's grid (not served by any registry), inflated from
 * layouts.
 */
public class TwoWayGridView extends TwoWayAdapterView {

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
