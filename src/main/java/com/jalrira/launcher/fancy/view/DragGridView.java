package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * Grid whose cells are reordered by dragging. A long press lifts a copy of the cell, which follows
 * the finger; passing over another cell asks the change listener to move the item there, and the
 * grid scrolls while the finger is in its top or bottom quarter. A short tap is an item click as
 * usual.
 */
public class DragGridView extends GridView {

    Handler handler = new Handler();
    Runnable scrollRunnable = new DragAutoScrollRunnable(this);
    private Runnable startRunnable = new DragStartRunnable(this);
    Vibrator vibrator;

    boolean dragging = false;
    int downX;
    int downY;
    int moveX;
    int moveY;
    int upScrollBorder;
    int downScrollBorder;
    View startDragItemView;
    Bitmap dragBitmap;

    /** The position the lifted item has now, and the item itself. */
    private int dragPosition;
    private Object dragItem;
    /** Where the finger is inside the lifted cell, so the copy keeps that grip. */
    private int pointX;
    private int pointY;
    private int touchSlop;
    private Paint dragPaint = new Paint();
    private OnPositionChangedListener changeListener;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The lifted copy is drawn a little see-through.
        dragPaint.setAlpha(200);
    }

    public void setOnChangeListener(OnPositionChangedListener listener) {
        this.changeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                moveX = downX;
                moveY = downY;
                dragPosition = pointToPosition(downX, downY);
                if (dragPosition != INVALID_POSITION) {
                    startDragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                    dragItem = getAdapter().getItem(dragPosition);
                    pointX = downX - startDragItemView.getLeft();
                    pointY = downY - startDragItemView.getTop();
                    upScrollBorder = getHeight() / 4;
                    downScrollBorder = getHeight() * 3 / 4;
                    dragBitmap = Bitmap.createBitmap(startDragItemView.getWidth(),
                            startDragItemView.getHeight(), Bitmap.Config.ARGB_8888);
                    startDragItemView.draw(new Canvas(dragBitmap));
                    handler.postDelayed(startRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving before the long press ends is a scroll, not a drag.
                if (!dragging && (Math.abs((int) ev.getX() - downX) > touchSlop
                        || Math.abs((int) ev.getY() - downY) > touchSlop)) {
                    handler.removeCallbacks(startRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, the grid takes the touches even from a clickable cell.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                invalidate();
                handler.removeCallbacks(scrollRunnable);
                handler.post(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // The grid's own handling is cancelled, so a drop is no item click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }

    /**
     * Shows the lifted copy of the cell under the finger at (x, y).
     */
    void createDragImage(Bitmap bitmap, int x, int y) {
        dragBitmap = bitmap;
        moveX = x;
        moveY = y;
        invalidate();
    }

    /**
     * Moves the lifted item to the cell at (x, y), if that is another one.
     */
    void onSwapItem(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION || position == dragPosition || changeListener == null) {
            return;
        }
        changeListener.onPositionChanged(dragPosition, position);
        // The listener may refuse the move (OwnThemeActivity keeps its last cell in place), so
        // the lifted cell follows its item only when the item is there now.
        if (getAdapter().getItem(position) == dragItem) {
            dragPosition = position;
            // The hidden cell may now show another item; the lifted one is left out in drawChild.
            startDragItemView.setVisibility(View.VISIBLE);
        }
    }

    private void stopDrag() {
        dragging = false;
        handler.removeCallbacks(scrollRunnable);
        startDragItemView.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The lifted item's own cell stays empty while its copy follows the finger.
        if (dragging && indexOfChild(child) + getFirstVisiblePosition() == dragPosition) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, moveX - pointX, moveY - pointY, dragPaint);
        }
    }
}
