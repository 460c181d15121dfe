/*
 * Translates gestures on a HorizontalListView into its scrolling and item callbacks. Down and
 * fling go straight to the list; scroll adds the distance to the list's nextX and requests layout.
 * Taps and long presses find the child under the finger by screen coordinates and report its
 * adapter position.
 */
package com.jalrira.launcher.fancy.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView owner;

    GestureListener(HorizontalListView listView) {
        owner = listView;
    }

    /**
     * Compares in raw screen coordinates, so the child's bounds come from getLocationOnScreen, not
     * its layout position.
     */
    private boolean isTouchInside(MotionEvent rawEvent, View child) {
        Rect rect = new Rect();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int left = location[0];
        int right = left + child.getWidth();
        int top = location[1];
        rect.set(left, top, right, top + child.getHeight());
        return rect.contains((int) rawEvent.getRawX(), (int) rawEvent.getRawY());
    }

    public boolean onDown(MotionEvent e) {
        return owner.onDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return owner.onFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent rawEvent) {
        int childcount = owner.getChildCount();
        for (int i = 0; i < childcount; i++) {
            View child = owner.getChildAt(i);
            if (isTouchInside(rawEvent, child)) {
                if (owner.onItemLongClickListener != null) {
                    // Child i sits at adapter position leftViewIndex + 1 + i; with leftViewIndex
                    // -1, the first child is position 0.
                    owner.onItemLongClickListener.onItemLongClick(owner, child, (owner.leftViewIndex + 1) + i, owner.adapter.getItemId(i + (owner.leftViewIndex + 1)));
                    return;
                }
                // The search stops at the first child under the finger, whether or not a listener
                // is set.
                return;
            }
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (owner) {
            // nextX is shared with the list's layout pass, hence the lock; dragging left gives a
            // positive distanceX and moves the content forward.
            owner.nextX += (int) distanceX;
        }
        owner.requestLayout();
        return true;
    }

    /**
     * Click and selection listeners both fire for the first child hit; true is returned even when
     * no child was hit.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int i = 0;
        while (i < owner.getChildCount()) {
            View child = owner.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (owner.onItemClickListener != null) {
                    owner.onItemClickListener.onItemClick(owner, child, (owner.leftViewIndex + 1) + i, owner.adapter.getItemId((owner.leftViewIndex + 1) + i));
                }
                if (owner.onItemSelectedListener != null) {
                    owner.onItemSelectedListener.onItemSelected(owner, child, (owner.leftViewIndex + 1) + i, owner.adapter.getItemId((owner.leftViewIndex + 1) + i));
                }
                break;
            } else {
                i++;
            }
        }
        return true;
    }
}
