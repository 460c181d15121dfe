/*
 * Moves the tab indicator as the pager scrolls and shows the local-page tutorial when page 1 is
 * selected, by reading and writing the activity's fields directly. The offsets are read at each
 * callback, so they only need to be set before scrolling begins.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Matrix;
import android.support.v4.view.ViewPager;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.view.ThemeItemView;

public class ThemeStorePageChangeListener implements ViewPager.OnPageChangeListener {
	final ThemeStoreActivity activity;

	public ThemeStorePageChangeListener(ThemeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Interpolates between page positions: page 0 at offset 0.5 with 170 and 710 gives 440.
		// On the third page it sits at thirdPageX.
		Matrix matrix = new Matrix();
		switch (position) {
			case 0:
				matrix.postTranslate((positionOffset * (activity.secondPageX - activity.firstPageX)) + activity.firstPageX, 0);
				break;
			case 1:
				// On page 1 the indicator moves from secondPageX toward thirdPageX as the offset
				// grows.
				matrix.postTranslate((positionOffset * (activity.thirdPageX - activity.secondPageX)) + activity.secondPageX, 0);
				break;
			case 2:
				matrix.postTranslate(activity.thirdPageX, 0);
				break;
			default:
				break;
		}
		// A fresh matrix each time replaces the previous translation instead of adding to it.
		activity.indicatorView.setImageMatrix(matrix);

	}

	@Override
	public void onPageSelected(int position) {
		// Mirrors the right-tab click in the activity; both clear localTipPending.
		if (position == 1) {
			if (activity.localTipPending && !FancyLauncherApplication.getInstance().getModelStore().hasShownTip("mainLocal")) {
				FancyLauncherApplication.getInstance().getModelStore().markTipShown("mainLocal");
				new ThemeItemView(activity.context, R.drawable.tutorial_main_local);
			}
			activity.localTipPending = false;
		}
	}
}
