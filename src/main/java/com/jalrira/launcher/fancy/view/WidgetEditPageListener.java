/*
 * Keeps the widget editor's two-tab header in step with its ViewPager. While a page scrolls, the
 * indicator image is moved by a matrix interpolated between indicatorOffset, indicatorPos1 and
 * indicatorPos2. When a page settles, its tab label turns green and the other turns white.
 */
package com.jalrira.launcher.fancy.view;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;

class WidgetEditPageListener implements ViewPager.OnPageChangeListener {

    final WidgetEditPopup popup;

    WidgetEditPageListener(WidgetEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float value, int offsetPixels) {
        // A new matrix on each call replaces the earlier translation instead of adding to it.
        Matrix matrix = new Matrix();
        switch (index) {
            case 0:
                // Linear slide: with indicatorOffset 0, indicatorPos1 100 and offset 0.5 on page 0,
                // x = 50.
                matrix.postTranslate(this.popup.indicatorOffset + (this.popup.indicatorPos1 - this.popup.indicatorOffset) * value, 0.0f);
                break;
            case 1:
                // With indicatorPos1 100, indicatorPos2 200 and offset 0.5 on page 1, x = 150.
                matrix.postTranslate(this.popup.indicatorPos1 + (this.popup.indicatorPos2 - this.popup.indicatorPos1) * value, 0.0f);
                break;
            // Pages past 1 leave the matrix as identity, which puts the indicator at x 0.
            default:
                break;
        }
        this.popup.indicator.setImageMatrix(matrix);
    }

    @Override
    public void onPageSelected(int value) {
        if (value == 0) {
            // The selected tab is green, the other white.
            this.popup.leftTab.setTextColor(Color.GREEN);
            this.popup.rightTab.setTextColor(Color.WHITE);
        } else if (value == 1) {
            this.popup.leftTab.setTextColor(Color.WHITE);
            this.popup.rightTab.setTextColor(Color.GREEN);
        }
    }
}
