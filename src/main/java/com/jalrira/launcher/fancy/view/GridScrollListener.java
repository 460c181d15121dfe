/*
 * Feeds the grid's scroll position to a HeaderAndFooterGridview and asks its load-more listener
 * for data when scrolling stops with the last item visible.
 */
package com.jalrira.launcher.fancy.view;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener {
    final HeaderAndFooterGridview owner;

    GridScrollListener(HeaderAndFooterGridview gridview) {
        owner = gridview;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.setFirstVisibleItem(firstVisibleItem);
        owner.setVisibleItemCount(visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state is handled, so a fling triggers loading once it settles, not
            // while it moves.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 移动到底部，加载更多数据
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (owner.loadMoreListener != null) {
                        owner.loadMoreListener.onLoadMore();
                    }
                }
                break;
        }
    }
}
