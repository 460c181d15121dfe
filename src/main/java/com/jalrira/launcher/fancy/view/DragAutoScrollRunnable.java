/*
 * Auto-scrolls a DragGridView while a dragged item is held near its top or bottom edge.
 */
package com.jalrira.launcher.fancy.view;

class DragAutoScrollRunnable implements Runnable {

    final DragGridView grid;

    DragAutoScrollRunnable(DragGridView gridView) {
        this.grid = gridView;
    }

    @Override
    public void run() {
        int delta = 0;
        // Keep scrolling while the drag point is beyond the scroll borders
        if (this.grid.moveY > this.grid.downScrollBorder) {
            // Example: moveY past downScrollBorder scrolls 20 px down over 10 ms and reposts
            // scrollRunnable for 25 ms later; inside both borders the repost is removed and
            // scrolling stops.
            delta = 20;
            this.grid.handler.postDelayed(this.grid.scrollRunnable, 25L);
        } else if (this.grid.moveY < this.grid.upScrollBorder) {
            delta = -20;
            this.grid.handler.postDelayed(this.grid.scrollRunnable, 25L);
        } else {
            delta = 0;
            this.grid.handler.removeCallbacks(this.grid.scrollRunnable);
        }
        this.grid.onSwapItem(this.grid.moveX, this.grid.moveY);
        this.grid.smoothScrollBy(delta, 10);
    }

}
