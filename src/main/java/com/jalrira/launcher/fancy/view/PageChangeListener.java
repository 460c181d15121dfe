package com.jalrira.launcher.fancy.view;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;

/**
 * Font pages of the edit popup: slides the tab marker along with the pages and lights the tab of
 * the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final AppEditPopup popup;

	PageChangeListener(AppEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Matrix matrix = new Matrix();
		if (position == 0) {
			matrix.postTranslate(popup.previewMarginX + (popup.midX - popup.previewMarginX) * positionOffset, 0.0f);
		} else {
			matrix.postTranslate(popup.midX + (popup.endX - popup.midX) * positionOffset, 0.0f);
		}
		popup.ivPreviewRing.setImageMatrix(matrix);
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			popup.tvTabFont.setTextColor(Color.GREEN);
			popup.tvTabColor.setTextColor(Color.WHITE);
		} else {
			popup.tvTabFont.setTextColor(Color.WHITE);
			popup.tvTabColor.setTextColor(Color.GREEN);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
