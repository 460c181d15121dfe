/*
 * Placeholder image view that takes the width offered by its parent and reserves the status bar's
 * height as its own.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.util.ScreenUtils;

/**
 * 占位View
 * API 19及以上高度为ScreenUtils返回的高度，否则为0
 */
public class BannerZhanweiView extends ImageView {

	public BannerZhanweiView(Context context) {
		super(context);
	}

	public BannerZhanweiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerZhanweiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The result of super.onMeasure is replaced. The spec size is used whatever the mode, so
		// under an UNSPECIFIED spec the width may be 0.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			height = ScreenUtils.getStatusBarHeight(getContext());
			this.setMeasuredDimension(width, height);
		} else{
			this.setMeasuredDimension(width, 0);
		}
	}
}
