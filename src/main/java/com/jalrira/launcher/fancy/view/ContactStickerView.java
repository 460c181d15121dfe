/*
 * Draws an editable contact sticker: a scaled thumbnail with its title beneath, framed by a dashed
 * border that rotates with it, plus rotate, scale and flip handles. setStickerWithFont must run
 * first. It renders the content bitmap, places the centre from the item's saved position and
 * angle, and calls initResources, which builds the paints and icons and then the draw matrix.
 * setStickerLayoutParams and setLayoutListener must also be set before the first draw, because
 * updateLayout uses both. Drags change the centre, rotation or scale, and the item's x, y, angle
 * and scale are written back as they change.
 */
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
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.listener.BitmapCallback;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactStickerView extends View implements BitmapCallback {
	/**
	 * Lower and upper clamps for the scale drag in onTouchEvent.
	 */
	public static final float MIN_SCALE = 0.3f;
	public static float MAX_SCALE = 3;

	/**
	 * Indices accepted by getCorner.
	 */
	public static final int CORNER_TOP_LEFT = 0; // Top Left
	public static final int CORNER_TOP_RIGHT = 1; // Top Right
	public static final int CORNER_BOTTOM_RIGHT = 2; // Bottom Right
	public static final int CORNER_BOTTOM_LEFT = 3; // Bottom Left
	// For Touching Module
	public static final int MODE_NONE = 0;
	public static final int MODE_MOVE = 1;
	public static final int MODE_ROTATE = 2;
	public static final int MODE_SCALE = 5;
	public static final int MODE_FLIP = 6;
	private LayoutUpdater layoutListener;
	ContainerChangeListener removeListener;
	FocusListener imageListener;
	EventListener moveListener;
	private GestureListener touchListener;
	private Drawable rotateIcon;
	private Drawable scaleIcon;
	private Drawable flipIcon;

	/**
	 * Size of the rotate icon, used for all three handles, as the hit radius and as the margin
	 * around the rotated bounds.
	 */
	private int iconWidth;
	private int iconHeight;
	private Paint borderPaint;
	private Paint bitmapPaint;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Thumbnail stacked over the title, rebuilt by renderContent whenever the scale, thumbnail or
	 * font changes.
	 */
	private Bitmap contentBitmap;
	/**
	 * Shift from updateCorners that moves the rotated box so its bounding box starts at zero.
	 * updateMatrix adds half an icon to it when translating the content.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Axis-aligned width and height of the rotated, padded content rectangle.
	 */
	private int boundsWidth;
	private int boundsHeight;

	/**
	 * Margins last applied by updateLayout. Touch handling also adds them to event coordinates to
	 * get parent coordinates.
	 */
	private int left;
	private int top;
	private Point cornerTopLeft;
	private Point cornerTopRight;
	private Point cornerBottomRight;
	private Point cornerBottomLeft;

	/**
	 * Sticker centre in the parent's coordinates, which updateLayout centres the view on.
	 */
	private PointF center = new PointF();
	/**
	 * Accumulated rotation in degrees. It is not wrapped here; updateMatrix applies % 360.
	 */
	private float rotation = 0f;
	/**
	 * Multiplier for the 48 dp thumbnail and the 12 dp title text.
	 */
	private float scale = 1f;
	private Matrix matrix = new Matrix();
	private Point rotateHandle = new Point();
	private Point scaleHandle = new Point();
	private Point flipHandle = new Point();

	private int touchMode = MODE_NONE;
	/**
	 * Gap in pixels between the content and the dashed border.
	 */
	private int padding = 8;

	private int borderColor = Color.GRAY;
	/**
	 * Field initialisers run after the View constructor, so getContext() already returns the
	 * context here.
	 */
	private int borderWidth = DensityUtils.dipToPx(getContext(), 1.5f);
	private Path borderPath = new Path();

	/**
	 * When false, the border and handles are hidden and touches go to touchListener and the normal
	 * click handling.
	 */
	boolean showControls = true;

	Context context;
	ExtraPreviewItem sticker;

	/**
	 * Kept in parent coordinates so that moving the view during a drag does not shift the
	 * reference point.
	 */
	private PointF lastTouch = new PointF();
	private PointF currentTouch = new PointF();
	private Typeface typeface;

	public ContactStickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ContactStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public ContactStickerView(Context context) {
		this(context, null);
		this.context = context;
	}

	public static double toRadians(double angdeg) {
		return Math.PI * angdeg / 180.0;
	}

	public static double toDegrees(double angrad) {
		return 180.0 * angrad / Math.PI;
	}

	private float distance(PointF a, PointF b) {
		float x = b.x - a.x;
		float y = b.y - a.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Hit-tests view-local coordinates against each handle within a radius of min(iconWidth/2,
	 * iconHeight/2), checking rotate, then flip, then scale, and falling back to move. With a 48
	 * px icon the radius is 24, so a touch 10 px from the flip handle gives MODE_FLIP.
	 */
	private int getTouchMode(float x, float y) {
		PointF touch = new PointF(x, y);
		PointF pointRotate = new PointF(rotateHandle);
		PointF pointScale = new PointF(scaleHandle);
		PointF pointFlip = new PointF(flipHandle);
		float rotate = distance(touch, pointRotate);
		float scale = distance(touch, pointScale);
		float flip = distance(touch, pointFlip);
		return rotate < Math.min(iconWidth / 2, iconHeight / 2) ? MODE_ROTATE
				: flip < Math.min(iconWidth / 2, iconHeight / 2) ? MODE_FLIP
						: scale < Math.min(iconWidth / 2, iconHeight / 2) ? MODE_SCALE
								: MODE_MOVE;
	}

	/**
	 * An unknown index falls back to the top-left corner.
	 */
	private Point getCorner(int corner) {
		switch (corner) {
		case CORNER_TOP_LEFT:
			return cornerTopLeft;
		case CORNER_TOP_RIGHT:
			return cornerTopRight;
		case CORNER_BOTTOM_RIGHT:
			return cornerBottomRight;
		case CORNER_BOTTOM_LEFT:
			return cornerBottomLeft;
		}
		return cornerTopLeft;
	}

	/**
	 * Finds the point's polar angle from its quadrant and asin, adds angle in degrees and rounds
	 * back to ints. Because y grows downward, positive angles turn clockwise on screen. Centre
	 * (0,0), point (10,0) and 90 give (0,10). A point equal to the centre is returned as the same
	 * object.
	 */
	public static Point rotatePoint(Point center, Point point, float angle) {
		Point newPoint = new Point();
		// get origin-based values
		Point originPoint = new Point();
		originPoint.x = point.x - center.x;
		originPoint.y = point.y - center.y;

		// get distance from origin
		double distance = Math.sqrt(originPoint.x * originPoint.x
				+ originPoint.y * originPoint.y);

		// get current angle
		double originAngle = 0;
		if (originPoint.x != 0 || originPoint.y != 0) {
			if (originPoint.x >= 0 && originPoint.y >= 0) { // 0th Quadrant
				originAngle = Math.asin(originPoint.y / distance);
			} else if (originPoint.x < 0 && originPoint.y >= 0) { // 1st
				originAngle = Math.PI / 2 + Math.asin(Math.abs(originPoint.x)
						/ distance);
			} else if (originPoint.x < 0 && originPoint.y < 0) { // 2nd
				originAngle = Math.PI + Math.asin(Math.abs(originPoint.y)
						/ distance);
			} else if (originPoint.x >= 0 && originPoint.y < 0) { // 3rd
				originAngle = 3 * Math.PI / 2 + Math.asin(originPoint.x
						/ distance);
			}

			double newAngle = toRadians(toDegrees(originAngle) + angle);
			newPoint.x = (int) Math.round(Math.cos(newAngle) * distance);
			newPoint.y = (int) Math.round(Math.sin(newAngle) * distance);
			newPoint.x += center.x;
			newPoint.y += center.y;
			return newPoint;
		}
		return point;
	}

	/**
	 * Rotates the padded content rectangle around its own centre, then shifts the corners so the
	 * bounding box starts at half an icon from the view's top-left, which leaves room for the
	 * handles.
	 */
	private void updateCorners(int left, int top, int right,
			int bottom, float angle) {
		// small angles snap to zero
		if (angle <= 5 && angle >= -5) {
			angle = 0;
		}
		Point pointTopLeft = new Point(left, top);
		Point pointTopRight = new Point(right, top);
		Point pointBottomRight = new Point(right, bottom);
		Point pointBottomLeft = new Point(left, bottom);
		Point pointCenter = new Point((left + right) / 2,
				(top + bottom) / 2);
		cornerTopLeft = rotatePoint(pointCenter, pointTopLeft, angle);
		cornerTopRight = rotatePoint(pointCenter, pointTopRight, angle);
		cornerBottomRight = rotatePoint(pointCenter, pointBottomRight, angle);
		cornerBottomLeft = rotatePoint(pointCenter, pointBottomLeft, angle);
		// The difference of the largest and the smallest x is the bounding width.
		int maxX = maxOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        int minX = minOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
		// Example: content 100x60 with padding 8, unrotated: left -8, right 108, so boundsWidth
		// 116, boundsCenter.x 50 and offsetX 58-50=8. The top-left corner lands at (iconWidth/2,
		// iconHeight/2).
		boundsWidth = maxX - minX;

		int maxY = maxOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		int minY = minOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		boundsHeight = maxY - minY;

		Point boundsCenter = new Point((maxX + minX) / 2, (maxY + minY) / 2);
		offsetX = boundsWidth / 2 - boundsCenter.x;
		offsetY = boundsHeight / 2 - boundsCenter.y;
		int halfWidth = iconWidth / 2;
		int halfHeight = iconHeight / 2;
		cornerTopLeft.x = cornerTopLeft.x + offsetX + halfWidth;
		cornerTopRight.x = cornerTopRight.x + offsetX + halfWidth;
		cornerBottomRight.x = cornerBottomRight.x + offsetX + halfWidth;
		cornerBottomLeft.x = cornerBottomLeft.x + offsetX + halfWidth;

		cornerTopLeft.y = cornerTopLeft.y + offsetY + halfHeight;
		cornerTopRight.y = cornerTopRight.y + offsetY + halfHeight;
		cornerBottomRight.y = cornerBottomRight.y + offsetY + halfHeight;
		cornerBottomLeft.y = cornerBottomLeft.y + offsetY + halfHeight;

		// The handles share the corner Point objects, so they match the border drawn in onDraw.
		rotateHandle = getCorner(CORNER_TOP_RIGHT);
		scaleHandle = getCorner(CORNER_BOTTOM_RIGHT);
		flipHandle = getCorner(CORNER_BOTTOM_LEFT);

	}

	/**
	 * Needs sticker (for the alpha) and contentBitmap (for updateMatrix). Icons are loaded only
	 * when null, so calling it again keeps the existing drawables.
	 */
	private void initResources() {
		borderPaint = new Paint();

		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
		// 虚线的Path Effect
		DashPathEffect effects = new DashPathEffect(new float[] { 15, 15, 15, 15 },
				1);
		borderPaint.setPathEffect(effects);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setAlpha(sticker.alpha);

		rotateIcon = rotateIcon == null ? getContext().getResources()
				.getDrawable(R.drawable.sticker_rotate) : rotateIcon;
		scaleIcon = scaleIcon == null ? getContext().getResources().getDrawable(
				R.drawable.sticker_scale) : scaleIcon;
		flipIcon = flipIcon == null ? getContext().getResources().getDrawable(
				R.drawable.sticker_flip) : flipIcon;
		iconWidth = rotateIcon.getIntrinsicWidth();
		iconHeight = rotateIcon.getIntrinsicHeight();

		updateMatrix();
	}

	/**
	 * Recomputes the corners from the padded content rectangle, then builds the matrix: rotate the
	 * content about its own centre, then translate by the offset plus half an icon. The same ±5
	 * degree threshold as updateCorners keeps the content and border in agreement; at exactly 5
	 * both stay unrotated.
	 */
	private void updateMatrix() {
		int width = contentBitmap.getWidth();
		int height = contentBitmap.getHeight();
		updateCorners(-padding, -padding, width + padding, height + padding,
				rotation);
		matrix.setScale(1f, 1f);
		if (rotation > 5 || rotation < -5) {
			matrix.postRotate(rotation % 360, width / 2, height / 2);
		} else {
			matrix.postRotate(0, width / 2, height / 2);
		}
		matrix.postTranslate(offsetX + iconWidth / 2, offsetY + iconHeight / 2);
		// Truncated to int, so 37.8 degrees is stored as 37.
		sticker.angle = (int) rotation;
		invalidate();
	}

	/**
	 * Builds contentBitmap as a square thumbnail of 48 dp × scale centred over the title, drawn at
	 * 12 dp × scale, with a 5 px gap between them. At scale 1 and density 2 the thumbnail is 96 px
	 * and the text size 24 px.
	 */
	private void renderContent() {
		Bitmap thumbnail = sticker.thumbnail;

		int thumbWidth = (int) (DensityUtils.dipToPx(context, 48f) * scale);
		int thumbHeight = (int) (DensityUtils.dipToPx(context, 48f) * scale);

		thumbnail = BitmapUtils.resizeBitmap(thumbnail, thumbWidth, thumbHeight);
		float textSize = DensityUtils.dipToPx(context, 12f) * scale;
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		// A hidden title is drawn transparent but still measured, so the sticker keeps its size
		// when the title is toggled.
		if (!sticker.visible || TextUtils.isEmpty(sticker.title)) {
			textPaint.setColor(Color.TRANSPARENT);
			if (sticker.showShadow) {
				textPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
			}
		} else {
			textPaint.setColor(sticker.color);
			if (sticker.showShadow) {
				textPaint.setShadowLayer(1, 4, 4, sticker.shadowColor);
			}
		}
		textPaint.setTypeface(typeface);
		// An empty title still gets a bitmap 1 px wide, since a zero width makes createBitmap throw.
		int textWidth = Math.max(1, (int) textPaint.measureText(sticker.title));
		// The line height is the font's top-to-bottom extent, which the baseline below centres.
		int textHeight = textPaint.getFontMetricsInt().bottom - textPaint.getFontMetricsInt().top;
		Bitmap titleBitmap = Bitmap.createBitmap(textWidth, textHeight,
				Bitmap.Config.ARGB_8888);
		final Rect bounds = new Rect(0, 0, textWidth, textHeight);
		Canvas titleCanvas = new Canvas(titleBitmap);
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// Centres the top-to-bottom line box in bounds; fontMetrics.top is negative. Height 35,
		// top -28, bottom 7: (35-7-28)/2 = 0, and 0+28 = 28.
		int baseline = bounds.top
				+ (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		// 设置文字居中绘制
		textPaint.setTextAlign(Paint.Align.CENTER);
		titleCanvas.drawText(sticker.title, bounds.centerX(), baseline,
				textPaint);
		// Width is the wider of title and thumbnail. Height is both stacked plus the 5 px gap.
		contentBitmap = Bitmap.createBitmap(
				Math.max(textWidth, thumbWidth), textHeight
						+ thumbHeight + 5, Bitmap.Config.ARGB_8888);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas canvas = new Canvas(contentBitmap);
		canvas.drawBitmap(thumbnail, (contentBitmap.getWidth() - thumbWidth)
				/ 2, 0, paint);

		canvas.drawBitmap(titleBitmap,
				(contentBitmap.getWidth() - textWidth) / 2, thumbHeight + 5,
				paint);

	}
	
	/**
	 * Sorts a list view of the varargs array and returns the last element. With no arguments, get
	 * throws.
	 */
	public int maxOf(Integer... entry) {
		List<Integer> tmpEntry = Arrays.asList(entry);
		Collections.sort(tmpEntry);
		return tmpEntry.get(tmpEntry.size() - 1);
	}

	/**
	 * Sizes the view to the rotated bounds plus one icon each way, centred on center. Margins,
	 * size and the saved item position are updated only when the top-left changes.
	 */
	public void updateLayout() {
		int width = boundsWidth + iconWidth;
		int height = boundsHeight + iconHeight;
		int left = (int) (center.x - width / 2);
		int top = (int) (center.y - height / 2);
		if (this.left != left || this.top != top) {
			this.left = left;
			this.top = top;
			layoutParams.leftMargin = this.left;
			layoutParams.topMargin = this.top;
			layoutParams.width = width;
			layoutParams.height = height;
			layoutListener.updateLayout(this, layoutParams);
			// Saves the top-left of the unpadded content, which sits half an icon plus the padding
			// inside the view.
			sticker.x = this.left + iconWidth / 2 + padding;
			sticker.y = this.top + iconHeight / 2 + padding;
			// setStickerWithFont reads the scale back.
			sticker.scale = scale;
			// layout() sets the frame at once instead of waiting for the parent's next layout
			// pass.
			layout(left, top, left + width, top + height);
		}
	}

	/**
	 * Replaces the thumbnail and rebuilds the content and matrix. sticker must already be set.
	 */
	@Override
	public void setBitmap(Bitmap bitmap) {
		sticker.thumbnail = bitmap;
		renderContent();
		updateMatrix();
	}

	public void setStickerLayoutParams(
			RelativeLayout.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public void setMoveListener(EventListener moveListener) {
		this.moveListener = moveListener;
	}

	public void setFocusListener(FocusListener imageListener) {
		this.imageListener = imageListener;
	}

	public void setTouchListener(GestureListener touchListener) {
		this.touchListener = touchListener;
	}

	public void setLayoutListener(LayoutUpdater layoutListener) {
		this.layoutListener = layoutListener;
	}

	public void setRemoveListener(ContainerChangeListener removeListener) {
		this.removeListener = removeListener;
	}

	/**
	 * Restores a saved item: scale and font first, then content, then the centre from the saved
	 * top-left plus half the size of the rotated content. rotation must be set before
	 * initResources, because updateMatrix reads it. Click and long-click listeners are attached on
	 * each call.
	 */
	public void setStickerWithFont(ExtraPreviewItem sticker) {
		this.sticker = sticker;
		scale = sticker.scale;
		if (TextUtils.isEmpty(sticker.font)) {
			typeface = Typeface.DEFAULT;
		} else {
			typeface = FontUtils.getTypeface(context, sticker.font);
		}
		renderContent();
		Matrix matrix = new Matrix();
		matrix.postRotate(this.sticker.angle, contentBitmap.getWidth() / 2,
				contentBitmap.getHeight() / 2);
		Bitmap rotatedBitmap = Bitmap.createBitmap(contentBitmap, 0, 0,
				contentBitmap.getWidth(), contentBitmap.getHeight(), matrix,
				true);
		// Content 100x60 saved at 90° measures 60x100, so center.x = x + 30.
		center.x = this.sticker.x + rotatedBitmap.getWidth() / 2f;
		center.y = this.sticker.y + rotatedBitmap.getHeight() / 2f;
		rotation = this.sticker.angle;
		initResources();
		setOnClickListener(new ContactStickerTapListener(this));
		setOnLongClickListener(new ContactStickerLongClickListener(this));
	}

	/**
	 * Stores the folder on the item and passes both to ThemeConfigUtils.putFolderInfo. sticker
	 * must be set.
	 */
	public void setAppInfo(FolderInfo appInfo) {
		this.sticker.folder = appInfo;
		ThemeConfigUtils.putFolderInfo(sticker, sticker.folder);
	}

	/**
	 * Builds a ComponentName, stores it on the item and passes both to
	 * ThemeConfigUtils.putComponentName.
	 */
	public void setComponentName(String packageName, String className) {
		sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(sticker, sticker.component);
	}

	public void setShowControls(boolean showControls) {
		this.showControls = showControls;
		invalidate();
	}

	/**
	 * Sorts a list view of the varargs array and returns the first element. With no arguments, get
	 * throws.
	 */
	public int minOf(Integer... entry) {
		List<Integer> tmpEntry = Arrays.asList(entry);
		Collections.sort(tmpEntry);
		return tmpEntry.get(0);
	}

	/**
	 * Rebinds the item without touching center, rotation or scale. bitmapPaint must exist, so
	 * setStickerWithFont must have run before.
	 */
	public void bindSticker(ExtraPreviewItem sticker) {
		this.sticker = sticker;
		bitmapPaint.setAlpha(sticker.alpha);
		if (TextUtils.isEmpty(sticker.font)) {
			typeface = Typeface.DEFAULT;
		} else {
			typeface = FontUtils.getTypeface(context, sticker.font);
		}
		renderContent();
		updateMatrix();
		LauncherUtils.getInstance(context).refresh();
	}

	public boolean isShowControls() {
		return showControls;
	}

	/**
	 * Builds a popup with edit, remove, layer and select items. Each item's listener gets this
	 * view and the popup, and the popup is shown at the end.
	 */
	protected void showMenu() {
		MenuPopup popup = new MenuPopup(this);
		final MenuItem editItem = new MenuItem();
		editItem.setText(context.getString(R.string.contacts_menu_edit_title));
		editItem.setDrawableFromResource(R.drawable.ic_action_edit, context);
		editItem.setClickListener(new ContactStickerEditClickListener(this,
				popup));
		popup.addItem(editItem);
		final MenuItem deleteItem = new MenuItem();
		deleteItem
				.setText(context.getString(R.string.contacts_menu_remove_title));
		deleteItem.setDrawableFromResource(R.drawable.ic_action_cancel, context);
		deleteItem.setClickListener(new ContactStickerRemoveClickListener(this,
				popup));
		popup.addItem(deleteItem);
		final MenuItem layerItem = new MenuItem();
		layerItem
				.setText(context.getString(R.string.contacts_menu_layer_title));
		layerItem.setDrawableFromResource(R.drawable.ic_action_apply, context);
		layerItem.setClickListener(new ContactStickerApplyClickListener(this,
				popup));
		popup.addItem(layerItem);
		final MenuItem selectItem = new MenuItem();
		selectItem.setText(context.getString(R.string.contacts_menu_select_title));
		selectItem.setDrawableFromResource(R.drawable.ic_action_select, context);
		selectItem.setClickListener(new ContactStickerSelectClickListener(this,
				popup));
		popup.addItem(selectItem);
		popup.showAtPosition();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Runs first, so any change to the centre or bounds since the last frame moves the view
		// before it draws.
		updateLayout();

		super.onDraw(canvas);
		if (contentBitmap != null) {
			// The content goes through the matrix with bitmapPaint, whose alpha comes from the
			// item.
			canvas.drawBitmap(contentBitmap, matrix, bitmapPaint);
			if (showControls) {
				borderPath.reset();
				borderPath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
				borderPath.lineTo(cornerTopRight.x, cornerTopRight.y);
				borderPath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
				borderPath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
				borderPath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
				canvas.drawPath(borderPath, borderPaint);
				// Each icon is centred on its handle point at the rotate icon's size.
				rotateIcon.setBounds(rotateHandle.x - iconWidth / 2,
						rotateHandle.y - iconHeight / 2, rotateHandle.x
								+ iconWidth / 2, rotateHandle.y + iconHeight
								/ 2);
				rotateIcon.draw(canvas);
				scaleIcon.setBounds(scaleHandle.x - iconWidth / 2,
						scaleHandle.y - iconHeight / 2, scaleHandle.x
								+ iconWidth / 2, scaleHandle.y + iconHeight / 2);
				scaleIcon.draw(canvas);
				flipIcon.setBounds(flipHandle.x - iconWidth / 2,
						flipHandle.y - iconHeight / 2, flipHandle.x
								+ iconWidth / 2, flipHandle.y + iconHeight / 2);
				flipIcon.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The locked-screen tip is shown on every lift while the preference is set, and the event
		// still continues through the code below.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false))
				LauncherUtils.getInstance(context)
						.showLockedTip(
								ContactStickerView.class.getSimpleName());
		}
		// Without controls the event goes to touchListener and View's own handling, so click and
		// long-click listeners still fire.
		if (!showControls) {
			if (touchListener != null) {
				touchListener.onTouch(event);
			}
			return super.onTouchEvent(event);
		}
		// getAction() is unmasked, so multi-touch pointer actions match no case and are consumed
		// unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouch.set(event.getX() + left, event.getY()
					+ top);
			// The mode is chosen from view-local coordinates, since the handles are stored in view
			// space.
			touchMode = getTouchMode(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// A flip needs both the press and the lift on the flip handle.
			if (touchMode == MODE_FLIP
					&& touchMode == getTouchMode(event.getX(), event.getY())) {
				Bitmap flipedBitmap = BitmapUtils
						.flipBitmap(sticker.thumbnail);
				sticker.thumbnail = flipedBitmap;
				renderContent();
				updateMatrix();
				touchMode = MODE_NONE;
				return true;
			}
			touchMode = MODE_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			currentTouch.set(event.getX() + left, event.getY()
					+ top);
			if (touchMode == MODE_ROTATE) {
				// The law of cosines gives the unsigned angle between centre→last and
				// centre→current, and the cross product sign picks the direction. Last at (100,0)
				// and current at (0,100) relative to the centre give a=c=100 and b≈141.4, so
				// cosine 0, 90 degrees, and a cross product of +10000, so +90.
				double a = distance(center, lastTouch);
				double b = distance(lastTouch, currentTouch);
				double c = distance(center, currentTouch);
				double cosine = (a * a + c * c - b * b) / (2 * a * c);
				// Rounding can push the cosine just above 1, where acos returns NaN.
				if (cosine >= 1.0) {
					cosine = 1.0;
				}
				float angle = (float) toDegrees(Math.acos(cosine));
				PointF v1 = new PointF(lastTouch.x - center.x, lastTouch.y
						- center.y);
				PointF v2 = new PointF(currentTouch.x - center.x,
						currentTouch.y - center.y);
				if (v1.x * v2.y - v1.y * v2.x < 0)
					angle = -angle;
				rotation += angle;
				updateMatrix();
			} else if (touchMode == MODE_SCALE) {
				// Dividing by the current scale gives the content's unscaled half size. The new
				// scale is the finger's distance from the centre over the unscaled half-diagonal.
				// For 100x60 that diagonal is about 58.3, so a finger 116.6 away gives scale 2
				// before clamping.
				int halfWidth = (int) (contentBitmap.getWidth() / scale / 2);
				int halfHeight = (int) (contentBitmap.getHeight() / scale / 2);
				float calDis = (float) Math.sqrt(halfWidth * halfWidth
						+ halfHeight * halfHeight);
				float touchDiatance = distance(center, currentTouch);
				float mScale = 	touchDiatance / calDis;
				if (mScale <= MIN_SCALE) {
					mScale = MIN_SCALE;
				} else if (mScale >= MAX_SCALE) {
					mScale = MAX_SCALE;
				}
				System.out.println("mScale---------------:" + mScale);
				scale = mScale;
				renderContent();
				updateMatrix();
			} else if (touchMode == MODE_MOVE) {
				// Moves the centre by the finger's delta in parent coordinates; updateLayout then
				// repositions the view.
				center.x += currentTouch.x - lastTouch.x;
				center.y += currentTouch.y - lastTouch.y;
				updateLayout();
			}
			// Each move step measures from the previous event, so rotation and movement accumulate
			// in increments.
			lastTouch.set(currentTouch);
			break;
		}
		return true;
	}
}
