package com.jalrira.launcher.fancy.view;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;

class AddTextPageListener implements ViewPager.OnPageChangeListener {

    final AddTextPopup popup;

    AddTextPageListener(AddTextPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float value, int offsetPixels) {
        Matrix matrix = new Matrix();
        // The indicator slides between sliderStart, sliderCenter and sliderEnd. Indexes past 1
        // reset it to x 0.
        switch (index) {
            case 0:
                matrix.postTranslate(this.popup.sliderStart + (this.popup.sliderCenter - this.popup.sliderStart) * value, 0.0f);
                break;
            case 1:
                // Example: sliderCenter 100, sliderEnd 200 and offset 0.25 on page 1 give x = 125.
                matrix.postTranslate(this.popup.sliderCenter + (this.popup.sliderEnd - this.popup.sliderCenter) * value, 0.0f);
                break;
            default:
                break;
        }
        this.popup.sliderImage.setImageMatrix(matrix);
    }

    @Override
    public void onPageSelected(int value) {
        if (value == 0) {
            // The selected tab turns green and the other turns white.
            this.popup.fontTabLabel.setTextColor(Color.GREEN);
            this.popup.colorTabLabel.setTextColor(Color.WHITE);
        } else if (value == 1) {
            this.popup.fontTabLabel.setTextColor(Color.WHITE);
            this.popup.colorTabLabel.setTextColor(Color.GREEN);
        }
    }
}
