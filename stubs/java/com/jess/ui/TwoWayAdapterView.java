package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Stand-in for the two-way grid library's adapter view (not served by any registry): a plain
 * grid with the members the app calls.
 */
public abstract class TwoWayAdapterView extends GridView {

	public TwoWayAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The adapter's item at the position. */
	public Object p(int position) {
		return getItemAtPosition(position);
	}

	public void setOnItemClickListener(final aa listener) {
		setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) ->
				listener.a(TwoWayAdapterView.this, view, position, id));
	}
}
