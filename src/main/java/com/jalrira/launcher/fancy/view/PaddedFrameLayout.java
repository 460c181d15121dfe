/*
 * Frame that spans the grid's inner width rather than one column: measure uses the grid width
 * minus its padding, and layout shifts it so its left edge sits at the grid's left padding plus
 * its own.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class PaddedFrameLayout extends FrameLayout {
    final HeaderAndFooterGridview owner;

    public PaddedFrameLayout(HeaderAndFooterGridview gridview, Context context) {
        super(context);
        owner = gridview;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset = owner.getPaddingLeft() + getPaddingLeft();
        // offsetLeftAndRight moves by a delta, so left 120 with a wanted offset of 16 shifts by
        // -104.
        if (offset != left) {
            offsetLeftAndRight(offset - left);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((owner.getMeasuredWidth() - owner.getPaddingLeft()) - owner.getPaddingRight(), View.MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
