/*
 * Callback run when the grid stops scrolling with its last item visible.
 */
package com.jalrira.launcher.fancy.view;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
