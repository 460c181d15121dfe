/*
 * An ImageView that lays out as a square, using the width from the parent's measure spec for both
 * sides regardless of the image's proportions.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FullWidthImageView extends ImageView {

	public FullWidthImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FullWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullWidthImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);//调用父类的方法
		int width = MeasureSpec.getSize(widthMeasureSpec);//获取控件的宽度
		setMeasuredDimension(width, width);//设置宽高大小一致 
	}

}
