package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar under a pager: its width is the view's width over the page count, and it follows the
 * pages as they scroll. When fades is set it fades out after the paging stops.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {
	private static final int FADE_FRAME_MS = 30;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean fades = true;
	private int fadeDelay = 300;
	/**
	 * Alpha taken off every frame: 255 over a fade of 150 ms.
	 */
	int fadeStep = 0xFF / (150 / FADE_FRAME_MS);
	final Runnable fadeRunnable = new FadeOutRunnable(this);

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int scrollState;
	private int currentPage;
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF33B5E5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		final int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		if (currentPage >= count) {
			setCurrentPage(count - 1);
			return;
		}
		final int paddingLeft = getPaddingLeft();
		final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
		final float left = paddingLeft + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void attachViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		invalidate();
		post(new RedrawRunnable(this));
	}

	@Override
	public void attachToPage(ViewPager view, int initialPosition) {
		attachViewPager(view);
		setCurrentPage(initialPosition);
	}

	@Override
	public void setCurrentPage(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	/**
	 * New pages: the bar goes to the pager's current page.
	 */
	@Override
	public void notifyDataSetChanged() {
		currentPage = viewPager.getCurrentItem();
		positionOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		currentPage = position;
		positionOffset = offset;
		// While the pages move the bar is shown in full; it fades once they rest.
		if (fades) {
			if (offsetPixels > 0) {
				removeCallbacks(fadeRunnable);
				paint.setAlpha(0xFF);
			} else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
				postDelayed(fadeRunnable, fadeDelay);
			}
		}
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			positionOffset = 0;
			invalidate();
			fadeRunnable.run();
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}
}
