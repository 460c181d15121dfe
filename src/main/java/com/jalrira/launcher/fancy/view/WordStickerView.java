package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

/**
 * A text sticker (TextStyle) on a page. In edit mode it shows a border with a rotate handle and
 * a scale handle and follows the finger; otherwise a tap opens its app or folder and a long press
 * opens its menu.
 */
public class WordStickerView extends View {
	private final float minScale = 0.3f;
	private final float maxScale = 5f;

	Context context;
	TextStyle model;
	/**
	 * True while the sticker is in edit mode: a tap then moves it instead of opening its app.
	 */
	boolean editable = false;
	EventListener eventListener;
	ContainerChangeListener stateListener;
	FocusListener changeListener;
	private LayoutUpdater layoutUpdater;
	private RelativeLayout.LayoutParams layoutParams;
	private GestureListener gestureListener;

	/** The text as drawn, unrotated. */
	private Bitmap content;
	/** Text size of a new sticker; model.textSize over it is the scale. */
	private int baseTextSize;
	private float scale = 1f;
	private float rotation = 0f;
	private PointF center = new PointF();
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

	public WordStickerView(Context context) {
		this(context, null);
	}

	public WordStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WordStickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setTextStyle(TextStyle style) {
		model = style;
		baseTextSize = (int) context.getResources().getDimension(R.dimen.sticker_text_size);
		if (model.textSize <= 0) {
			model.textSize = baseTextSize;
		}
		scale = model.textSize * 1.0f / baseTextSize;
		drawText();

		// The saved x and y are the top-left of the rotated text's bounds.
		RectF bounds = turnedBounds();
		center.x = model.x + bounds.width() / 2.0f;
		center.y = model.y + bounds.height() / 2.0f;
		rotation = model.angle;
		initPaints();
		setOnClickListener(new WordStickerTapListener(this));
		setOnLongClickListener(new WordStickerLongClickListener(this));
	}

	/**
	 * The edit popup saved a new look into the model: the text is drawn again where it is, and
	 * the page is saved.
	 */
	public void bindStyle(TextStyle style) {
		model = style;
		drawText();
		refreshTransform();
		updateLayout();
		LauncherUtils.getInstance(context).refresh();
	}

	/**
	 * The text's bounds turned by the model's angle. setTextStyle and updateLayout both measure
	 * with it, so that a sticker saved and read again stays where it was.
	 */
	private RectF turnedBounds() {
		Matrix rotate = new Matrix();
		rotate.setRotate(model.angle);
		RectF bounds = new RectF(0, 0, content.getWidth(), content.getHeight());
		rotate.mapRect(bounds);
		return bounds;
	}

	/**
	 * Draws model.text in its size, colour, opacity, font and shadow.
	 */
	private void drawText() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(model.textSize);
		paint.setColor(model.color);
		paint.setAlpha(model.alpha);
		if (!TextUtils.isEmpty(model.font)) {
			paint.setTypeface(FontUtils.getTypeface(context, model.font));
		} else {
			paint.setTypeface(Typeface.DEFAULT);
		}
		if (model.showShadow) {
			paint.setShadowLayer(1, 4, 4, model.shadowColor);
		}
		String text = model.text == null ? "" : model.text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Room for the shadow's offset on the right and at the bottom.
		int width = Math.max(1, (int) Math.ceil(paint.measureText(text)) + 6);
		int height = Math.max(1, (int) Math.ceil(metrics.bottom - metrics.top) + 6);
		content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(content).drawText(text, 0, -metrics.top, paint);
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
	 * Rotates the padded text about its centre and moves its bounds to half a handle from the
	 * view's top-left, so the handles on the corners fit. Within ±5 degrees the text stands
	 * upright. The model keeps the angle.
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
		model.angle = (int) rotation;
		invalidate();
	}

	/**
	 * Lays the view out around center: the rotated text plus one handle size. The model's x and y
	 * are the top-left of the rotated text's bounds.
	 */
	public void updateLayout() {
		int viewWidth = contentWidth + handleWidth;
		int viewHeight = contentHeight + handleHeight;
		int left = (int) (center.x - viewWidth / 2);
		int top = (int) (center.y - viewHeight / 2);
		if (positionX != left || positionY != top || layoutParams.width != viewWidth || layoutParams.height != viewHeight) {
			positionX = left;
			positionY = top;
			layoutParams.leftMargin = positionX;
			layoutParams.topMargin = positionY;
			layoutParams.width = viewWidth;
			layoutParams.height = viewHeight;
			if (layoutUpdater != null) {
				layoutUpdater.updateLayout(this, layoutParams);
			}
			RectF bounds = turnedBounds();
			model.x = Math.round(center.x - bounds.width() / 2);
			model.y = Math.round(center.y - bounds.height() / 2);
			layout(left, top, viewWidth + left, viewHeight + top);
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
				// The finger's distance from the centre over the half diagonal of the text at
				// scale 1; the text size follows.
				float halfDiagonal = (float) Math.sqrt(content.getWidth() * content.getWidth()
						+ content.getHeight() * content.getHeight()) / scale / 2;
				scale = Math.max(minScale, Math.min(maxScale, distance(center, movePoint) / halfDiagonal));
				model.textSize = (int) (baseTextSize * scale);
				drawText();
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

	/**
	 * The long-press menu: edit the look, select (edit mode), choose the app, delete.
	 */
	protected void showMenu() {
		MenuPopup menu = new MenuPopup(this);

		MenuItem menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_edit));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_edit, context);
		menuItem.setClickListener(new WordStickerEditListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_select));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_select, context);
		menuItem.setClickListener(new WordStickerToggleListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_apply));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_apply, context);
		menuItem.setClickListener(new WordStickerAppChangeListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_delete));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_delete, context);
		menuItem.setClickListener(new WordStickerActionListener(this, menu));
		menu.addItem(menuItem);

		menu.showAtPosition();
	}

	/**
	 * The sticker's app is no longer installed: pick another, or clear it.
	 */
	final void onAppMissing() {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessage("未找到当前设置的软件");
		dialog.setPositiveButton("设为软件", new WordStickerAppPickListener(this, dialog));
		dialog.setNegativeButton("取消设置", new WordStickerClearListener(this, dialog));
		dialog.show();
	}

	public void setStickerStyle(FolderInfo folderInfo) {
		model.folder = folderInfo;
		ThemeConfigUtils.putFolderInfo(model, model.folder);
	}

	public void setComponent(String packageName, String className) {
		model.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(model, model.component);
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
		changeListener = listener;
	}

	public void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	public void setStateListener(ContainerChangeListener listener) {
		stateListener = listener;
	}

	public void setGestureListener(GestureListener listener) {
		gestureListener = listener;
	}
}
