package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour field: hue runs left to right; the top half fades from white to the full hue, the
 * bottom half from the full hue to black. Touching or dragging reports the colour under the
 * finger.
 */
public class ColorPickerView extends View {

	private static final int[] HUES = { 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
			0xFFFF00FF, 0xFFFF0000 };

	private final Paint huePaint = new Paint();
	private final Paint lightPaint = new Paint();
	private final Paint darkPaint = new Paint();
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnIndexSelectedListener listener;
	private float markX = -1;
	private float markY = -1;

	public ColorPickerView(Context context) {
		super(context);
		init();
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		markPaint.setColor(Color.WHITE);
	}

	/**
	 * The listener receives the picked colour as an ARGB int.
	 */
	public void setColorListener(OnIndexSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		lightPaint.setShader(new LinearGradient(0, 0, 0, h / 2f, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
		darkPaint.setShader(new LinearGradient(0, h / 2f, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, h, huePaint);
		canvas.drawRect(0, 0, w, h / 2f, lightPaint);
		canvas.drawRect(0, h / 2f, w, h, darkPaint);
		if (markX >= 0) {
			canvas.drawCircle(markX, markY, 12, markPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			markX = Math.max(0, Math.min(event.getX(), getWidth() - 1));
			markY = Math.max(0, Math.min(event.getY(), getHeight() - 1));
			invalidate();
			if (listener != null) {
				listener.onIndexSelected(colorAt(markX, markY));
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * The colour drawn at x, y: the hue from x, mixed with white above the middle and with black
	 * below it.
	 */
	private int colorAt(float x, float y) {
		float half = getHeight() / 2f;
		float hue = x / getWidth() * 360f;
		int pure = Color.HSVToColor(new float[] { hue, 1f, 1f });
		if (y < half) {
			return mix(Color.WHITE, pure, y / half);
		}
		return mix(pure, Color.BLACK, (y - half) / half);
	}

	private static int mix(int from, int to, float t) {
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
	}
}
