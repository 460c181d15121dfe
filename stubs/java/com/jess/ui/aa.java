package com.jess.ui;

import android.view.View;

/**
 * Stand-in for the two-way grid library's item-click listener (not served by any registry),
 * under the name the app's callers use.
 */
public interface aa {
	void a(TwoWayAdapterView parent, View view, int position, long id);
}
