/*
 * Relays adapter data events to a HorizontalListView: a change flags it to rebuild on the next
 * layout, an invalidation resets it, and both redraw and relayout.
 */
package com.jalrira.launcher.fancy.view;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView owner;

    AdapterDataObserver(HorizontalListView listView) {
        owner = listView;
    }

    public void onChanged() {
        // Locks on the list, as GestureListener does when it changes nextX.
        synchronized (owner) {
            owner.dataChanged = true;
        }
        owner.invalidate();
        owner.requestLayout();
    }

    public void onInvalidated() {
        owner.reset();
        owner.invalidate();
        owner.requestLayout();
    }
}
