package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jalrira.launcher.fancy.model.WeatherInfo;
import com.jalrira.launcher.fancy.model.WeatherStickerModel;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.util.TimeUtils;
import com.jalrira.launcher.fancy.util.WeatherUtils;

/**
 * The weather sticker (type 5): the weather of its city (style.text) in one of seven styles. The
 * weather is fetched off the main thread by WeatherFetchRunnable and applied by
 * WeatherMessageHandler (message 1), which also ticks the clock of style 6 (message 300). Until
 * the weather comes, dashes stand for the temperatures. In edit mode the sticker moves, rotates
 * and scales as the clock sticker does.
 */
public class WeatherStickerView extends View {
	static final int MSG_TICK = 300;
	private final float minScale = 0.4f;
	private final float maxScale = 2.0f;

	Context context;
	WeatherStickerModel style;

	// What the sticker shows
	String city;
	WeatherInfo weather;
	Message message;
	int styleIndex;
	String temperature = "--°";
	String temperatureRange = "--";
	String weatherText = "";
	/** Drawable of the weather, 0 until the weather has come. */
	int weatherIcon;
	String timeText;
	boolean clockRunning = false;
	/** Bound to the looper of the thread that constructs the view. */
	Handler handler;

	/** The drawn content, unrotated and unscaled by the view. */
	Bitmap content;
	PointF center = new PointF();
	float scale = 1f;
	private float rotation = 0f;
	private Matrix transform = new Matrix();
	private Typeface typeface;
	private int textSize;
	private int subTextSize;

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

	FocusListener changeListener;
	EventListener eventListener;
	ContainerChangeListener stateListener;
	private LayoutUpdater layoutUpdater;
	private RelativeLayout.LayoutParams layoutParams;
	private GestureListener gestureListener;
	boolean editable = true;

	public WeatherStickerView(Context context) {
		this(context, null);
	}

	public WeatherStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeatherStickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The lock view can come up with no store screen before it (CoreService restarted by the
		// system), so the weather texts are made ready here too.
		WeatherUtils.init(context);
		handler = new WeatherHandler(this, new WeatherMessageHandler(this));
	}

	public void setWeatherModel(WeatherStickerModel model) {
		style = model;
		styleIndex = style.weatherStyle;
		city = style.text;
		textSize = (int) context.getResources().getDimension(R.dimen.weather_sticker_text_size);
		subTextSize = (int) context.getResources().getDimension(R.dimen.weather_sticker_sub_text_size);
		// As for the clock, the saved text size over the base size gives the scale. Example: 72
		// over 48 gives 1.5.
		scale = style.textSize1 * 1.0f / textSize;
		if (scale >= maxScale) {
			scale = maxScale;
		}
		if (!TextUtils.isEmpty(style.font)) {
			typeface = FontUtils.getTypeface(context, style.font);
		}
		timeText = TimeUtils.getTimeText();
		drawStyle();

		// The saved x and y are the top-left of the rotated content's bounds.
		Matrix rotate = new Matrix();
		rotate.postRotate(style.angle, content.getWidth() / 2, content.getHeight() / 2);
		Bitmap rotated = Bitmap.createBitmap(content, 0, 0, content.getWidth(), content.getHeight(), rotate, true);
		center.x = style.x + rotated.getWidth() / 2.0f;
		center.y = style.y + rotated.getHeight() / 2.0f;
		rotation = style.angle;
		initPaints();
		setOnClickListener(new WeatherTapListener(this));
		setOnLongClickListener(new WeatherLongClickListener(this));

		if (!TextUtils.isEmpty(city)) {
			loadWeather();
		} else if (changeListener != null) {
			// A sticker on a page with no city yet (a new one) asks for it; with no name it is
			// taken off the page again.
			TextInputDialog dialog = new TextInputDialog(context);
			dialog.setHintRes(R.string.weather_city_hint);
			dialog.setListener(new WeatherCityListener(this, false));
			dialog.show();
		}
	}

	/**
	 * Keeps the city in the model, so it is saved with the page, and fetches its weather.
	 */
	void loadWeather() {
		style.text = city;
		new Thread(new WeatherFetchRunnable(this)).start();
	}

	/**
	 * Draws the content again at the current centre and scale and lays the sticker out there.
	 */
	void addToParent() {
		drawStyle();
		updateSize();
		redraw();
	}

	/**
	 * Values are copied into the existing model; the weather already fetched is shown again in
	 * the new style, font and colours.
	 */
	public void applyModel(WeatherStickerModel model, boolean reload) {
		style.copyFrom(model);
		styleIndex = style.weatherStyle;
		if (!TextUtils.isEmpty(style.font)) {
			typeface = FontUtils.getTypeface(context, style.font);
		} else {
			typeface = Typeface.DEFAULT;
		}
		if (weather != null) {
			handler.dispatchMessage(handler.obtainMessage(1, weather));
		} else {
			drawStyle();
			updateSize();
			redraw();
		}
		if (reload) {
			LauncherUtils.getInstance(context).refresh();
		}
	}

	/**
	 * Forgets the drawn content and its font; applyModel draws them again.
	 */
	public void resetViews() {
		content = null;
		typeface = null;
	}

	/**
	 * Draws the content for styleIndex from the texts as they are.
	 */
	private void drawStyle() {
		switch (styleIndex) {
		case 0:
			textStyle0(temperature, city, temperatureRange, weatherIcon);
			break;
		case 1:
			textStyle1(temperature, city);
			break;
		case 2:
			textStyle2(temperature, city, temperatureRange);
			break;
		case 3:
			textStyle3(temperature, weatherIcon);
			break;
		case 4:
			textStyle4(temperature, city, weatherIcon);
			break;
		case 5:
			textStyle5(temperatureRange, weatherIcon);
			break;
		default:
			textStyle6(temperature, city, temperatureRange, weatherText, weatherIcon, timeText);
			break;
		}
	}

	/** Icon and temperature, then the city and the weather with its range. */
	final void textStyle0(String temperature, String city, String range, int icon) {
		drawColumn(icon, temperature, city, range);
	}

	/** Temperature over the city. */
	final void textStyle1(String temperature, String city) {
		drawColumn(0, temperature, city);
	}

	/** Temperature over the city and the low and high. */
	final void textStyle2(String temperature, String city, String range) {
		drawColumn(0, temperature, city, range);
	}

	/** Icon and temperature in one row. */
	final void textStyle3(String temperature, int icon) {
		drawColumn(icon, temperature);
	}

	/** Icon and temperature over the city. */
	final void textStyle4(String temperature, String city, int icon) {
		drawColumn(icon, temperature, city);
	}

	/** Icon and the low to high range. */
	final void textStyle5(String range, int icon) {
		drawColumn(icon, range);
	}

	/** Icon and the time, then city and temperature, then the weather and its range. */
	final void textStyle6(String temperature, String city, String range, String weatherText, int icon, String time) {
		drawColumn(icon, time, city + "  " + temperature, weatherText + "  " + range);
	}

	/**
	 * Draws content as centred rows: the icon (none for 0) and the main text in the large size,
	 * then each line in the small size.
	 */
	private void drawColumn(int icon, String main, String... lines) {
		Paint mainPaint = textPaint(textSize * scale);
		Paint linePaint = textPaint(subTextSize * scale);
		int gap = (int) (DensityUtils.dipToPx(context, 4) * scale);
		// The measured width of one CJK glyph serves as the line height, as in the clock sticker.
		int mainHeight = (int) mainPaint.measureText("测");
		int lineHeight = (int) linePaint.measureText("测");

		Bitmap iconBitmap = null;
		if (icon != 0) {
			iconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), icon),
					mainHeight, mainHeight, true);
		}
		int firstWidth = (int) mainPaint.measureText(main);
		if (iconBitmap != null) {
			firstWidth += iconBitmap.getWidth() + gap;
		}
		int width = firstWidth;
		int height = mainHeight;
		for (String line : lines) {
			width = Math.max(width, (int) linePaint.measureText(line));
			height += gap + lineHeight;
		}

		content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(content);
		int x = (width - firstWidth) / 2;
		if (iconBitmap != null) {
			Paint iconPaint = new Paint();
			iconPaint.setAlpha(style.alpha);
			canvas.drawBitmap(iconBitmap, x, 0, iconPaint);
			x += iconBitmap.getWidth() + gap;
		}
		mainPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(main, x, baseline(mainPaint, new Rect(0, 0, width, mainHeight)), mainPaint);
		int top = mainHeight;
		linePaint.setTextAlign(Paint.Align.CENTER);
		for (String line : lines) {
			top += gap;
			canvas.drawText(line, width / 2, baseline(linePaint, new Rect(0, top, width, top + lineHeight)), linePaint);
			top += lineHeight;
		}
	}

	private Paint textPaint(float size) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(style.textColor);
		paint.setTextSize(size);
		if (style.showShadow) {
			paint.setShadowLayer(1, 4, 4, style.shadowColor);
		}
		paint.setAlpha(style.alpha);
		if (typeface != null) {
			paint.setTypeface(typeface);
		}
		return paint;
	}

	/**
	 * The baseline that centres the paint's text vertically in rect.
	 */
	private int baseline(Paint paint, Rect rect) {
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		return rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
	}

	/**
	 * The content's size has changed: the border and transform follow it.
	 */
	void updateSize() {
		refreshTransform();
	}

	void redraw() {
		updateLayout();
		invalidate();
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
	 * upright. The model keeps the angle and the sizes the scale gives.
	 */
	final void refreshTransform() {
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

		style.angle = (int) rotation;
		style.scale = scale;
		style.textSize1 = (int) (textSize * scale);
		style.textSize2 = (int) (subTextSize * scale);
		style.weatherStyle = styleIndex;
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
			style.x = positionX + handleWidth / 2 + padding;
			style.y = positionY + handleHeight / 2 + padding;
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
				LauncherUtils.getInstance(context).showLockedTip(WeatherStickerView.class.getSimpleName());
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
		// The clock ticks only while the sticker is shown.
		if (visibility == View.VISIBLE) {
			if (!clockRunning) {
				clockRunning = true;
				handler.sendEmptyMessage(MSG_TICK);
			}
		} else {
			clockRunning = false;
			handler.removeMessages(MSG_TICK);
		}
	}

	protected void showMenu() {
		MenuPopup menu = new MenuPopup(this);

		MenuItem menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_edit));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_edit, context);
		menuItem.setClickListener(new WeatherStickerEditListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_select));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_select, context);
		menuItem.setClickListener(new WeatherStickerTapListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_apply));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_apply, context);
		menuItem.setClickListener(new WeatherPickListener(this, menu));
		menu.addItem(menuItem);

		menuItem = new MenuItem();
		menuItem.setText(context.getString(R.string.sticker_menu_delete));
		menuItem.setDrawableFromResource(R.drawable.sticker_menu_delete, context);
		menuItem.setClickListener(new WeatherClearListener(this, menu));
		menu.addItem(menuItem);

		menu.showAtPosition();
	}

	final void showSoftwareDialog() {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessage("未找到当前设置的软件");
		dialog.setPositiveButton("设为软件", new WeatherChooseListener(this, dialog));
		dialog.setNegativeButton("取消设置", new WeatherStickerClearListener(this, dialog));
		dialog.show();
	}

	public void setStickerStyle(FolderInfo folderInfo) {
		style.folder = folderInfo;
		ThemeConfigUtils.putFolderInfo(style, style.folder);
	}

	public void setComponent(String packageName, String className) {
		style.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(style, style.component);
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
