/*
 * Starts a drag on the grid: it marks dragging, vibrates 50 ms, hides the pressed item and draws
 * its bitmap as a floating image at the touch-down point.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class DragStartRunnable implements Runnable {

    final DragGridView grid;

    DragStartRunnable(DragGridView gridView) {
        this.grid = gridView;
    }

    @Override
    public void run() {
        this.grid.dragging = true;
        this.grid.vibrator.vibrate(50L);

        this.grid.startDragItemView.setVisibility(View.INVISIBLE);

        this.grid.createDragImage(this.grid.dragBitmap, this.grid.downX, this.grid.downY);
    }
}
