package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface PageIndicator extends OnPageChangeListener {

    /**
     * Set a page change listener.
     *
     * @param listener
     */
    public void setOnPageChangeListener(OnPageChangeListener listener);

    /**
     * <p>
     * Set the current page of both the ViewPager and indicator.
     * </p>
     * <p>
     * This <strong>must</strong> be used if you need to set the page before the
     * views are drawn on screen (e.g., default start page).
     * </p>
     *
     * @param item
     */
    public void setCurrentPage(int item);

    /**
     * 绑定ViewPager
     *
     * @param view
     */
    public void attachViewPager(ViewPager view);

    /**
     * 绑定ViewPager并设置初始位置
     *
     * @param view
     * @param initialPosition
     */
    public void attachToPage(ViewPager view, int initialPosition);

    /**
     * <p>
     * Notify the indicator that the fragment list has changed.
     * </p>
     * <p>
     * 通知适配器，有变化
     */
    public void notifyDataSetChanged();
}
