/*
 * Splits grid positions into three ranges. Below the wrapped count, each call is passed straight
 * to the wrapped adapter. Up to getItemCells come padding cells. After that, each footer owns
 * numColumns positions. getItem, isEnabled and getView repeat the same footerCell arithmetic, so
 * the layout depends only on getItemCells and numColumns. The footers list is the same object
 * HeaderAndFooterGridview passed in. The grid calls setNumColumns once it is measured, which
 * refreshes the data so positions are recomputed.
 */
package com.jalrira.launcher.fancy.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * The adapter of HeaderAndFooterGridview: the wrapped items, blank cells up to the end of their
 * last row, then one row per footer, the footer's frame in its first cell and blank cells after
 * it. Positions outside the wrapped items hold no item (null).
 */
class FooterViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final ArrayList<FixedViewInfo> footers;
    /**
     * Starts at 1 until the grid is measured; with one column there are no padding cells and each
     * footer takes a single position.
     */
    private int numColumns = 1;

    FooterViewGridAdapter(ArrayList<FixedViewInfo> footers, ListAdapter adapter) {
        this.footers = footers;
        this.adapter = adapter;
    }

    void setNumColumns(int numColumns) {
        // Zero or negative would divide by zero in getItemCells, so such values are ignored; an
        // unchanged count skips the refresh.
        if (numColumns > 0 && this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    /** Item count rounded up to whole rows, e.g. 7 items in 3 columns take 9 cells. */
    private int getItemCells() {
        // An empty wrapped adapter gives 0 cells, so the first footer sits at position 0.
        return (adapter.getCount() + numColumns - 1) / numColumns * numColumns;
    }

    @Override
    public int getCount() {
        // For example, 7 items in 3 columns with 2 footers give 9 + 6 = 15 positions.
        return getItemCells() + footers.size() * numColumns;
    }

    @Override
    public Object getItem(int position) {
        if (position < adapter.getCount()) {
            return adapter.getItem(position);
        }
        // footerCell counts from the first footer row; with 7 items in 3 columns, positions 7 and
        // 8 give -2 and -1, the padding cells.
        int footerCell = position - getItemCells();
        // footerCell 3 with 3 columns is footer 1; footerCell 4 and 5 are blanks in its row.
        if (footerCell >= 0 && footerCell % numColumns == 0) {
            return footers.get(footerCell / numColumns).data;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position < adapter.getCount()) {
            return adapter.getItemId(position);
        }
        // Padding and footer cells all report -1.
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Padding cells are disabled, so the grid must be told that not every position is
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position < adapter.getCount()) {
            return adapter.isEnabled(position);
        }
        int footerCell = position - getItemCells();
        return footerCell >= 0 && footerCell % numColumns == 0 && footers.get(footerCell / numColumns).isSelectable;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    /** Blank cells and footers are never recycled. */
    @Override
    public int getItemViewType(int position) {
        if (position < adapter.getCount()) {
            return adapter.getItemViewType(position);
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < adapter.getCount()) {
            return adapter.getView(position, convertView, parent);
        }
        int footerCell = position - getItemCells();
        if (footerCell >= 0 && footerCell % numColumns == 0) {
            // The same frame object is returned each time this position is drawn, so the footer
            // view stays in one container.
            return footers.get(footerCell / numColumns).viewContainer;
        }
        // A new invisible view per call keeps the padding cell's space without drawing anything.
        View blank = new View(parent.getContext());
        blank.setVisibility(View.INVISIBLE);
        return blank;
    }

    @Override
    public boolean isEmpty() {
        // Stays non-empty while any footer exists, so the grid's empty view is not shown even with
        // no items.
        return adapter.isEmpty() && footers.isEmpty();
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    /** The grid hears of changes to the wrapped items too. */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // Mirrors both registrations so a detached grid stops hearing from the wrapped adapter as
        // well.
        adapter.unregisterDataSetObserver(observer);
    }
}
