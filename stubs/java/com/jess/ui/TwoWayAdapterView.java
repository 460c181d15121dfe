package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Stand-in for the two-way grid library's adapter view (not served by any registry): a plain
 * grid with the members the app calls.
 */
public abstract class TwoWayAdapterView extends GridView {

	/** The library's item-click listener. */
	public interface OnItemClickListener {
		void onItemClick(TwoWayAdapterView parent, View view, int position, long id);
	}

	public TwoWayAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) ->
				listener.onItemClick(TwoWayAdapterView.this, view, position, id));
	}
}
