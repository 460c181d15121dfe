package com.jalrira.launcher.fancy.listener;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lays a sticker out again in its parent with new layout params.
 */
public interface LayoutUpdater {
	void updateLayout(View view, RelativeLayout.LayoutParams params);
}
