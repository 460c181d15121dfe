package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that shows footer views below its items, each across the whole width, and tells its
 * OnLoadMoreListener when scrolling stops at the end. Add footers before setAdapter.
 */
public class HeaderAndFooterGridview extends GridView {
    private ArrayList<FixedViewInfo> footerViewInfos = new ArrayList<FixedViewInfo>();
    OnLoadMoreListener loadMoreListener;
    private int firstVisibleItem;
    private int visibleItemCount;

    public HeaderAndFooterGridview(Context context) {
        super(context);
        setOnScrollListener(new GridScrollListener(this));
    }

    public HeaderAndFooterGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new GridScrollListener(this));
    }

    /**
     * The footer sits in a frame as wide as the grid, in the first cell of a row of its own.
     */
    public void addFooterView(android.view.View v) {
        FixedViewInfo info = new FixedViewInfo();
        PaddedFrameLayout frame = new PaddedFrameLayout(this, getContext());
        frame.addView(v);
        info.view = v;
        info.viewContainer = frame;
        info.data = null;
        info.isSelectable = false;
        footerViewInfos.add(info);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (footerViewInfos.size() > 0) {
            super.setAdapter(new FooterViewGridAdapter(footerViewInfos, adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * The number of columns is known only once measured; the footer rows follow it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof FooterViewGridAdapter) {
            ((FooterViewGridAdapter) adapter).setNumColumns(getNumColumns());
        }
    }
}
