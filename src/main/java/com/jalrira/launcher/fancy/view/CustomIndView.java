/*
 * Draws a row of page dots, with the one at selectedIndex darker and more heavily stroked.
 * initPaint must run before any draw with count above 1, since onDraw uses paint directly. Nothing
 * is drawn for zero or one page.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalrira.launcher.fancy.util.DensityUtils;

public class CustomIndView extends View {
	private int dotSpacing = 5;
	private int dotSize = 5;
	private int dotHeight = 5;
	private int count;
	private int selectedIndex;
	private Paint paint;

	public CustomIndView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initDimensions();
	}

	public CustomIndView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initDimensions();
	}

	public CustomIndView(Context context) {
		super(context);
		
		initDimensions();
	}
	
	private void initDimensions() {
		// All three sizes become 10 dp, replacing the pixel defaults.
		dotSize = dotSpacing = dotHeight = DensityUtils.dipToPx(getContext(), 10f);
	}
	
	/**
	 * Like setCount and setSelectedIndex, this does not redraw; selectAndRedraw does.
	 */
	public void removeDot() {
		count--;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);//去锯齿
        paint.setStrokeWidth((float) 0.5);    //圆环宽度
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	public void selectAndRedraw(int index) {
		this.selectedIndex = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count > 1) {
			int width = this.getWidth();
			int height = this.getHeight();
			// Example: width 400, count 3 and dotSize 20 give startX 200-60+20 = 160, and the dots
			// start at 160, 200 and 240.
			int startX = width / 2 - count * dotSize + dotSpacing;
			float left = startX;
			int top = (height - dotHeight) / 2;
			float right = startX + dotSize / 2;
			int bottom = (height - dotHeight) / 2 + dotHeight;
			for (int i = 0; i < count; i++) {
				if (selectedIndex == i) {
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					paint.setColor(Color.parseColor("#7b7b7b"));
					paint.setStrokeWidth((float) 6.0);
				} else {
					paint.setColor(Color.parseColor("#c6c6c6"));
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth((float) 1.0);
				}
				// Each dot's oval is dotSize/2 wide and spans top/2 to bottom/2. With height 40
				// and dotHeight 20 that is y 5 to 15.
				canvas.drawArc(new RectF(left, top / 2, right, bottom / 2), 0, 360, true, paint);
				// Each dot advances by dotSize plus dotSpacing.
				left = left + dotSize + dotSpacing;
				right = left + dotSize / 2;
			}
		}
	}

}
