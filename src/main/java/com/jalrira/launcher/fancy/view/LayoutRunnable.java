/*
 * Runnable that requests a new layout pass on a HorizontalListView when run.
 */
package com.jalrira.launcher.fancy.view;

class LayoutRunnable implements Runnable {
    final HorizontalListView owner;

    LayoutRunnable(HorizontalListView listView) {
        owner = listView;
    }

    public void run() {
        owner.requestLayout();
    }
}
