package com.jalrira.launcher.fancy.view;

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
        Matrix matrix = new Matrix();
        // Only pages 0 and 1 move the indicator. Any other index leaves the matrix as identity,
        // which snaps the indicator back to x 0.
        switch (index) {
            case 0:
                // Linear slide: with startX 0, midX 100 and offset 0.5 on page 0, x = 50.
                matrix.postTranslate(this.popup.startX + (this.popup.midX - this.popup.startX) * value, 0.0f);
                break;
            case 1:
                matrix.postTranslate(this.popup.midX + (this.popup.endX - this.popup.midX) * value, 0.0f);
                break;
            default:
                break;
        }
        this.popup.indicator.setImageMatrix(matrix);
    }

    @Override
    public void onPageSelected(int value) {
        if (value == 0) {
            // -16711936 is opaque green (0xFF00FF00) and -1 is white. The selected tab is green.
            this.popup.tabOneLabel.setTextColor(-16711936);
            this.popup.tabTwoLabel.setTextColor(-1);
        } else if (value == 1) {
            this.popup.tabOneLabel.setTextColor(-1);
            this.popup.tabTwoLabel.setTextColor(-16711936);
        }
    }
}
