package com.jalrira.launcher.fancy.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.WidgetState;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

/**
 * The battery sticker (type 4): the battery level, and a bolt while charging, in one of six
 * styles (displayStyle, the model's batteryStyle). While the sticker is shown,
 * BatteryStickerReceiver keeps it up to date from ACTION_BATTERY_CHANGED. The drawing is
 * sticker.width (60 dp) across at scale 1. In edit mode the sticker moves, rotates and scales as
 * the clock sticker does.
 */
public class BatteryStickerView extends View {
	private final float minScale = 0.4f;
	private final float maxScale = 2.0f;

	Context context;
	WidgetState sticker;

	/** EXTRA_LEVEL as it comes, 0 to 100 on the usual devices. */
	int batteryLevel;
	boolean charging;
	int displayStyle;
	private BroadcastReceiver batteryReceiver;

	/** The drawn content, unrotated and unscaled by the view. */
	private Bitmap content;
	private PointF center = new PointF();
	private float scale = 1f;
	private float rotation = 0f;
	private Matrix transform = new Matrix();

	private final int padding = 8;
	/** The border's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
	private float[] corners = new float[8];
	private Path borderPath = new Path();
	private Paint borderPaint;
	private Drawable rotateHandle;
	private Drawable scaleHandle;
	private int handleWidth;
	private int handleHeight;
	private int contentWidth;
	private int contentHeight;
	private int positionX;
	private int positionY;

	private final int modeNone = 0;
	private final int modeMove = 1;
	private final int modeRotate = 2;
	private final int modeScale = 3;
	private int touchMode = modeNone;
	private PointF downPoint = new PointF();
	private PointF movePoint = new PointF();

	FocusListener stickerListener;
	EventListener eventListener;
	ContainerChangeListener selectListener;
	private LayoutUpdater layoutUpdater;
	private RelativeLayout.LayoutParams layoutParams;
	private GestureListener gestureListener;
	boolean editable = true;

	public BatteryStickerView(Context context) {
		this(context, null);
	}

	public BatteryStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BatteryStickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		batteryReceiver = new BatteryStickerReceiver(this);
	}

	public void setWidgetState(WidgetState state) {
		sticker = state;
		displayStyle = sticker.batteryStyle;
		scale = sticker.scale;
		drawStyle();

		// The saved x and y are the top-left of the rotated content's bounds.
		Matrix rotate = new Matrix();
		rotate.postRotate(sticker.angle, content.getWidth() / 2, content.getHeight() / 2);
		Bitmap rotated = Bitmap.createBitmap(content, 0, 0, content.getWidth(), content.getHeight(), rotate, true);
		center.x = sticker.x + rotated.getWidth() / 2.0f;
		center.y = sticker.y + rotated.getHeight() / 2.0f;
		rotation = sticker.angle;
		initPaints();
		setOnClickListener(new BatteryStickerTapListener(this));
		setOnLongClickListener(new BatteryStickerLongClickListener(this));
	}

	/**
	 * Values are copied into the existing model and the sticker is drawn again in its style and
	 * colours.
	 */
	public void applyModel(WidgetState state, boolean reload) {
		sticker.copyFrom(state);
		displayStyle = sticker.batteryStyle;
		drawStyle();
		refresh();
		if (reload) {
			LauncherUtils.getInstance(context).refresh();
		}
	}

	private void drawStyle() {
		switch (displayStyle) {
		case 1:
			updateHorizontalBarStyle();
			break;
		case 2:
			updateRoundProgressStyle();
			break;
		case 3:
			updateSpinnerStyle();
			break;
		case 4:
			updateLineCircleProgressStyle();
			break;
		case 5:
			updateArcCornerProgressStyle();
			break;
		default:
			updateTextStyle();
			break;
		}
	}

	/**
	 * The sticker shows the content drawn last.
	 */
	void refresh() {
		refreshTransform();
		updateLayout();
		invalidate();
	}

	/** The level as text, the bolt after it while charging. */
	final void updateTextStyle() {
		Paint paint = paint(size() / 2f);
		String text = levelText();
		int textWidth = (int) paint.measureText(text);
		int height = (int) paint.measureText("测");
		int boltWidth = charging ? height / 2 : 0;
		content = Bitmap.createBitmap(textWidth + boltWidth + 2, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(content);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, 0, baseline(paint, new Rect(0, 0, textWidth, height)), paint);
		if (charging) {
			drawBolt(canvas, textWidth + boltWidth / 2f, height / 2f, height * 0.8f);
		}
	}

	/** A battery lying on its side, filled as far as the level, with the level under it. */
	final void updateHorizontalBarStyle() {
		float size = size();
		float stroke = size / 20f;
		float bodyWidth = size * 1.4f;
		float bodyHeight = size * 0.6f;
		float nub = size / 10f;
		Paint text = paint(size / 4f);
		int textHeight = (int) text.measureText("测");
		content = Bitmap.createBitmap((int) (bodyWidth + nub + stroke * 2), (int) (bodyHeight + stroke * 2 + textHeight),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(content);
		Paint line = strokePaint(stroke);
		RectF body = new RectF(stroke, stroke, stroke + bodyWidth, stroke + bodyHeight);
		canvas.drawRoundRect(body, stroke * 2, stroke * 2, line);
		Paint fill = paint(0);
		canvas.drawRect(body.right, body.centerY() - bodyHeight / 5, body.right + nub, body.centerY() + bodyHeight / 5, fill);
		float inset = stroke * 2;
		canvas.drawRect(body.left + inset, body.top + inset,
				body.left + inset + (bodyWidth - inset * 2) * level() / 100f, body.bottom - inset, fill);
		if (charging) {
			Paint bolt = paint(0);
			bolt.setColor(Color.YELLOW);
			bolt.setAlpha(sticker.alpha);
			drawBolt(canvas, body.centerX(), body.centerY(), bodyHeight * 0.8f, bolt);
		}
		text.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(levelText(), content.getWidth() / 2f,
				baseline(text, new Rect(0, (int) body.bottom + (int) stroke, content.getWidth(), content.getHeight())), text);
	}

	/** A ring filled clockwise from the top as far as the level, the level inside. */
	final void updateRoundProgressStyle() {
		float size = size();
		float stroke = size / 12f;
		Canvas canvas = ringCanvas(size);
		RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
		canvas.drawArc(ring, 0, 360, false, faint(strokePaint(stroke)));
		canvas.drawArc(ring, -90, 360 * level() / 100f, false, strokePaint(stroke));
		drawCentre(canvas, size);
	}

	/** Twelve spokes, as many lit as the level reaches, the level inside. */
	final void updateSpinnerStyle() {
		float size = size();
		Canvas canvas = ringCanvas(size);
		Paint lit = strokePaint(size / 20f);
		lit.setStrokeCap(Paint.Cap.ROUND);
		Paint unlit = faint(strokePaint(size / 20f));
		unlit.setStrokeCap(Paint.Cap.ROUND);
		int litCount = (level() * 12 + 99) / 100;
		for (int i = 0; i < 12; i++) {
			canvas.save();
			canvas.rotate(i * 30, size / 2, size / 2);
			canvas.drawLine(size / 2, size / 20f, size / 2, size / 5f, i < litCount ? lit : unlit);
			canvas.restore();
		}
		drawCentre(canvas, size);
	}

	/** A thin circle with a dot where the level reaches, the level inside. */
	final void updateLineCircleProgressStyle() {
		float size = size();
		float dot = size / 14f;
		Canvas canvas = ringCanvas(size);
		float radius = size / 2 - dot;
		canvas.drawCircle(size / 2, size / 2, radius, strokePaint(size / 60f));
		double angle = Math.toRadians(360 * level() / 100f - 90);
		canvas.drawCircle(size / 2 + (float) (radius * Math.cos(angle)), size / 2 + (float) (radius * Math.sin(angle)), dot,
				paint(0));
		drawCentre(canvas, size);
	}

	/** An arc open at the bottom, filled from its left end as far as the level, the level inside. */
	final void updateArcCornerProgressStyle() {
		float size = size();
		float stroke = size / 10f;
		Canvas canvas = ringCanvas(size);
		RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
		Paint back = faint(strokePaint(stroke));
		back.setStrokeCap(Paint.Cap.ROUND);
		Paint front = strokePaint(stroke);
		front.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawArc(ring, 135, 270, false, back);
		canvas.drawArc(ring, 135, 270 * level() / 100f, false, front);
		drawCentre(canvas, size);
	}

	private float size() {
		return sticker.width * scale;
	}

	private int level() {
		return Math.max(0, Math.min(100, batteryLevel));
	}

	private String levelText() {
		return batteryLevel + "%";
	}

	private Canvas ringCanvas(float size) {
		content = Bitmap.createBitmap((int) size + 1, (int) size + 1, Bitmap.Config.ARGB_8888);
		return new Canvas(content);
	}

	/** The level in the middle of a round style, the bolt under it while charging. */
	private void drawCentre(Canvas canvas, float size) {
		Paint text = paint(size / 4f);
		text.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(levelText(), size / 2, baseline(text, new Rect(0, 0, (int) size, (int) size)), text);
		if (charging) {
			drawBolt(canvas, size / 2, size * 0.72f, size / 6f);
		}
	}

	private void drawBolt(Canvas canvas, float centreX, float centreY, float height) {
		drawBolt(canvas, centreX, centreY, height, paint(0));
	}

	private void drawBolt(Canvas canvas, float centreX, float centreY, float height, Paint paint) {
		float w = height / 2;
		float h = height / 2;
		Path bolt = new Path();
		bolt.moveTo(centreX + w * 0.2f, centreY - h);
		bolt.lineTo(centreX - w * 0.5f, centreY + h * 0.1f);
		bolt.lineTo(centreX - w * 0.05f, centreY + h * 0.1f);
		bolt.lineTo(centreX - w * 0.2f, centreY + h);
		bolt.lineTo(centreX + w * 0.5f, centreY - h * 0.1f);
		bolt.lineTo(centreX + w * 0.05f, centreY - h * 0.1f);
		bolt.close();
		canvas.drawPath(bolt, paint);
	}

	/** Text and fill in the sticker's colour, shadow and transparency. */
	private Paint paint(float textSize) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(sticker.textColor);
		if (textSize > 0) {
			paint.setTextSize(textSize);
		}
		if (sticker.showShadow) {
			paint.setShadowLayer(1, 4, 4, sticker.shadowColor);
		}
		paint.setAlpha(sticker.alpha);
		return paint;
	}

	private Paint strokePaint(float width) {
		Paint paint = paint(0);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		return paint;
	}

	/** The same paint at a quarter of its opacity, for the part beyond the level. */
	private Paint faint(Paint paint) {
		paint.setAlpha(sticker.alpha / 4);
		return paint;
	}

	private int baseline(Paint paint, Rect rect) {
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		return rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
	}

	private void initPaints() {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.GRAY);
		borderPaint.setStrokeWidth(DensityUtils.dipToPx(context, 1.5f));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setPathEffect(new DashPathEffect(new float[] { 15, 15, 15, 15 }, 1));
		rotateHandle = context.getResources().getDrawable(R.drawable.sticker_rotate);
		scaleHandle = context.getResources().getDrawable(R.drawable.sticker_zoom);
		handleWidth = rotateHandle.getIntrinsicWidth();
		handleHeight = rotateHandle.getIntrinsicHeight();
		refreshTransform();
	}

	/**
	 * Rotates the padded content about its centre and moves its bounds to half a handle from the
	 * view's top-left, so the handles on the corners fit. Within ±5 degrees the sticker stands
	 * upright. The model keeps the angle, scale and style.
	 */
	private void refreshTransform() {
		int width = content.getWidth();
		int height = content.getHeight();
		float angle = (rotation <= 5f && rotation >= -5f) ? 0f : rotation % 360f;
		Matrix rotate = new Matrix();
		rotate.setRotate(angle, width / 2f, height / 2f);
		float[] points = { -padding, -padding, width + padding, -padding, width + padding, height + padding, -padding,
				height + padding };
		rotate.mapPoints(points);
		float left = Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6]));
		float right = Math.max(Math.max(points[0], points[2]), Math.max(points[4], points[6]));
		float top = Math.min(Math.min(points[1], points[3]), Math.min(points[5], points[7]));
		float bottom = Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7]));
		contentWidth = (int) (right - left);
		contentHeight = (int) (bottom - top);
		float dx = handleWidth / 2f - left;
		float dy = handleHeight / 2f - top;
		for (int i = 0; i < points.length; i += 2) {
			points[i] += dx;
			points[i + 1] += dy;
		}
		corners = points;
		transform.set(rotate);
		transform.postTranslate(dx, dy);

		sticker.angle = (int) rotation;
		sticker.scale = scale;
		sticker.batteryStyle = displayStyle;
		invalidate();
	}

	/**
	 * Lays the view out around center: the rotated content plus one handle size. The model's x
	 * and y are the content's top-left.
	 */
	public void updateLayout() {
		int containerWidth = contentWidth + handleWidth;
		int containerHeight = contentHeight + handleHeight;
		int left = (int) (center.x - containerWidth / 2);
		int top = (int) (center.y - containerHeight / 2);
		if (positionX != left || positionY != top || layoutParams.width != containerWidth
				|| layoutParams.height != containerHeight) {
			positionX = left;
			positionY = top;
			layoutParams.leftMargin = positionX;
			layoutParams.topMargin = positionY;
			layoutParams.width = containerWidth;
			layoutParams.height = containerHeight;
			if (layoutUpdater != null) {
				layoutUpdater.updateLayout(this, layoutParams);
			}
			sticker.x = positionX + handleWidth / 2 + padding;
			sticker.y = positionY + handleHeight / 2 + padding;
			layout(left, top, containerWidth + left, containerHeight + top);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		updateLayout();
		super.onDraw(canvas);
		if (content != null) {
			canvas.drawBitmap(content, transform, null);
			// The border and the handles show only in edit mode.
			if (editable) {
				borderPath.reset();
				borderPath.moveTo(corners[0], corners[1]);
				borderPath.lineTo(corners[2], corners[3]);
				borderPath.lineTo(corners[4], corners[5]);
				borderPath.lineTo(corners[6], corners[7]);
				borderPath.close();
				canvas.drawPath(borderPath, borderPaint);
				drawHandle(canvas, rotateHandle, corners[2], corners[3]);
				drawHandle(canvas, scaleHandle, corners[4], corners[5]);
			}
		}
	}

	private void drawHandle(Canvas canvas, Drawable handle, float x, float y) {
		handle.setBounds((int) x - handleWidth / 2, (int) y - handleHeight / 2, (int) x + handleWidth / 2,
				(int) y + handleHeight / 2);
		handle.draw(canvas);
	}

	private float distance(PointF a, PointF b) {
		float dx = b.x - a.x;
		float dy = b.y - a.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
			boolean showLock = FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false);
			if (showLock) {
				LauncherUtils.getInstance(context).showLockedTip(BatteryStickerView.class.getSimpleName());
			}
		}
		// Outside edit mode taps and long presses go to the click listeners.
		if (!editable) {
			if (gestureListener != null) {
				gestureListener.onTouch(event);
			}
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Points are kept in the parent's coordinates, where center is.
			downPoint.set(event.getX() + positionX, event.getY() + positionY);
			PointF touch = new PointF(event.getX(), event.getY());
			float reach = Math.min(handleWidth / 2, handleHeight / 2);
			if (distance(touch, new PointF(corners[2], corners[3])) < reach) {
				touchMode = modeRotate;
			} else if (distance(touch, new PointF(corners[4], corners[5])) < reach) {
				touchMode = modeScale;
			} else {
				touchMode = modeMove;
			}
			break;
		case MotionEvent.ACTION_UP:
			touchMode = modeNone;
			break;
		case MotionEvent.ACTION_MOVE:
			movePoint.set(event.getX() + positionX, event.getY() + positionY);
			if (touchMode == modeRotate) {
				// The turn of the finger about the centre since the last event, in degrees.
				double before = Math.atan2(downPoint.y - center.y, downPoint.x - center.x);
				double after = Math.atan2(movePoint.y - center.y, movePoint.x - center.x);
				rotation += (float) Math.toDegrees(after - before);
				refreshTransform();
			} else if (touchMode == modeScale) {
				// The finger's distance from the centre over the content's half diagonal.
				float halfDiagonal = (float) Math.sqrt(content.getWidth() * content.getWidth()
						+ content.getHeight() * content.getHeight()) / scale / 2;
				scale = Math.max(minScale, Math.min(maxScale, distance(center, movePoint) / halfDiagonal));
				drawStyle();
				refreshTransform();
			} else if (touchMode == modeMove) {
				center.x += movePoint.x - downPoint.x;
				center.y += movePoint.y - downPoint.y;
				updateLayout();
			}
			downPoint.set(movePoint);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The level is followed only while the sticker is shown. The broadcast is sticky, so the
		// receiver gets the current level as soon as it is registered.
		if (visibility == View.VISIBLE) {
			try {
				context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				context.unregisterReceiver(batteryReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void showMenu() {
		MenuPopup menu = new MenuPopup(this);

		MenuItem menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_edit));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_edit, context);
		menuItem.setClickListener(new BatteryStickerEditClickListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_select));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_select, context);
		menuItem.setClickListener(new BatteryStickerApplyClickListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_apply));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_apply, context);
		menuItem.setClickListener(new BatteryStickerChooseClickListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_delete));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_delete, context);
		menuItem.setClickListener(new BatteryStickerSelectClickListener(this, menu));
		menu.addItem(menuItem);

		menu.showAtPosition();
	}

	final void showSoftwareNotFoundDialog() {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessage("未找到当前设置的软件");
		dialog.setPositiveButton("设为软件", new BatteryStickerReplaceClickListener(this, dialog));
		dialog.setNegativeButton("取消设置", new BatteryStickerClearClickListener(this, dialog));
		dialog.show();
	}

	public void setStickerStyle(FolderInfo folderInfo) {
		sticker.folder = folderInfo;
		ThemeConfigUtils.putFolderInfo(sticker, sticker.folder);
	}

	public void setComponent(String packageName, String className) {
		sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(sticker, sticker.component);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		invalidate();
	}

	public boolean isEditable() {
		return editable;
	}

	public void setRootLayoutParams(RelativeLayout.LayoutParams params) {
		layoutParams = params;
	}

	public void setLayoutUpdater(LayoutUpdater updater) {
		layoutUpdater = updater;
	}

	public void setFocusListener(FocusListener listener) {
		stickerListener = listener;
	}

	public void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	public void setStateListener(ContainerChangeListener listener) {
		selectListener = listener;
	}

	public void setGestureListener(GestureListener listener) {
		gestureListener = listener;
	}
}
