package com.jalrira.launcher.fancy.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels, rounding to the nearest pixel.
 */
public class DensityUtils {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int pxToDip(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
