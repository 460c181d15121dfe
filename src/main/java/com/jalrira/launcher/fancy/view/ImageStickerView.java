/*
 * Draws a sticker bitmap as a launcher view that the user can move, rotate, scale and flip, and
 * keeps the sticker's LayerItem model in step with what is shown. setSticker loads the model's
 * bitmap, center and angle and builds the paints, icons and matrix, so it must run before drawing
 * or touch handling; the layout params and layout updater must also be set first, because every
 * draw calls updateLayout. While editable, a touch picks a mode from the handle under the finger
 * and then changes rotation, scale or center. updateMatrix rebuilds the border corners and the
 * bitmap matrix, and updateLayout resizes and moves the view around center and writes position and
 * size back to the sticker. When not editable, touches go to the gesture listener and to the
 * normal View handling that fires the click and long-click listeners.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.listener.BitmapCallback;
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageStickerView extends View implements BitmapCallback {

	public static final int CORNER_TOP_LEFT = 0;
	public static final int CORNER_TOP_RIGHT = 1;
	public static final int CORNER_BOTTOM_RIGHT = 2;
	public static final int CORNER_BOTTOM_LEFT = 3;
	public static final int MODE_NONE = 0;
	public static final int MODE_MOVE = 1;
	public static final int MODE_ROTATE = 2;
	public static final int MODE_SCALE = 5;
	public static final int MODE_RESET = 6;
	/**
	 * Starting limit only; setSticker overwrites it for each sticker, and the scale drag clamps to
	 * it.
	 */
	public float MAX_SCALE = 5f;
	/**
	 * Lower clamp for the scale computed while dragging the scale handle.
	 */
	public static final float MIN_SCALE = 0.3f;

	private Drawable rotateIcon;
	private Drawable scaleIcon;
	private Drawable resetIcon;

	/**
	 * Taken from the rotate icon's intrinsic size and used for all three icons, for the hit radius
	 * and for the half-icon margin around the border.
	 */
	private int iconWidth;
	private int iconHeight;
	private Paint borderPaint;
	private Paint bitmapPaint;

	/**
	 * Border corners in view-local coordinates, rebuilt by updateCorners; the handle positions
	 * point at these same Point objects.
	 */
	private Point cornerTopLeft;
	private Point cornerTopRight;
	private Point cornerBottomRight;
	private Point cornerBottomLeft;

	/**
	 * Shift that moves the rotated bounding box so its left and top edges sit at zero before the
	 * half-icon margin is added.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Current left and top margin of the view in its parent; touch coordinates are turned into
	 * parent coordinates by adding these.
	 */
	private int posX;
	private int posY;
	/**
	 * View center in parent coordinates; it is the pivot for rotate and scale gestures and is
	 * moved by drags.
	 */
	private PointF center = new PointF();
	/**
	 * Degrees, accumulated without wrapping; updateMatrix reduces it modulo 360 for the matrix and
	 * treats values within plus or minus 5 as no rotation.
	 */
	private float rotation = 0f;
	/**
	 * Factor applied on top of the already resized drawn bitmap, kept between MIN_SCALE and
	 * MAX_SCALE by the scale gesture.
	 */
	private float scale = 1f;

	private Matrix matrix = new Matrix();

	private Point rotateHandlePos = new Point();
	private Point scaleHandlePos = new Point();
	private Point resetHandlePos = new Point();

	private int touchMode = MODE_NONE;

	private Bitmap bitmap;
	/**
	 * Gap in raw pixels between the bitmap edge and the dashed border on each side.
	 */
	private int padding = 8;
	private int borderColor = Color.GRAY;
	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * view's context here.
	 */
	private int borderWidth = DensityUtils.dipToPx(getContext(), 1.5f);
	private Path borderPath = new Path();
	/**
	 * When false, no border or handles are drawn and touches go to the gesture listener and the
	 * default View handling.
	 */
	boolean editable = true;

	private LayoutUpdater layoutUpdater;
	private RelativeLayout.LayoutParams layoutParams;
	Context context;
	ContainerChangeListener stateListener;
	EventListener eventListener;
	FocusListener touchListener;
	private GestureListener gestureListener;
	LayerItem sticker;

	public ImageStickerView(Context context) {
		this(context, null);
		this.context = context;
	}

	public ImageStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	/**
	 * Every constructor ends here; the sticker, bitmap, paints and icons are set only later by
	 * setSticker.
	 */
	public ImageStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public static double toDegrees(double radians) {
		return radians * 180 / Math.PI;
	}

	/**
	 * Plain Euclidean distance between two points.
	 */
	private float distance(PointF pointA, PointF pointB) {
		final float dx = pointB.x - pointA.x;
		final float dy = pointB.y - pointA.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Takes view-local coordinates, the same space as the handle positions. The radius is half the
	 * smaller icon side, using integer division. Rotate is tested first, then reset, then scale,
	 * so overlapping handles resolve in that order. Any other point, including one outside the
	 * border, gives MODE_MOVE. Example: with 48 by 48 icons the radius is 24, so a touch 20 px
	 * from the reset handle and 30 px from the scale handle gives MODE_RESET.
	 */
	private int hitTestHandle(float x, float y) {

		PointF point = new PointF(x, y);
		PointF rotatePoint = new PointF(rotateHandlePos);
		PointF scalePoint = new PointF(scaleHandlePos);
		PointF resetPoint = new PointF(resetHandlePos);

		float distanceRotate = distance(point, rotatePoint);
		float distanceScale = distance(point, scalePoint);
		float distanceReset = distance(point, resetPoint);
		if (distanceRotate < Math.min(iconWidth / 2, iconHeight / 2)) {

			return MODE_ROTATE;
		} else if (distanceReset < Math.min(iconWidth / 2, iconHeight / 2)) {

			return MODE_RESET;

		} else if (distanceScale < Math.min(iconWidth / 2, iconHeight / 2)) {

			return MODE_SCALE;
		}

		return MODE_MOVE;
	}

	/**
	 * Returns the stored Point itself, not a copy; an unknown position falls back to the top-left
	 * corner.
	 */
	private Point getCorner(int position) {
		switch (position) {
		case CORNER_TOP_LEFT:
			return cornerTopLeft;
		case CORNER_TOP_RIGHT:
			return cornerTopRight;
		case CORNER_BOTTOM_LEFT:
			return cornerBottomLeft;
		case CORNER_BOTTOM_RIGHT:
			return cornerBottomRight;
		default:
			return cornerTopLeft;
		}
	}

	// Rotates target around center by the given angle in degrees.
	public static Point rotatePoint(Point center, Point target, float angle) {

		// Finds the target's polar angle about center from its quadrant with asin, adds the angle,
		// then converts back with rounding. Because screen y grows downward, a positive angle
		// turns the point clockwise on screen, the same sense as Matrix.postRotate.
		Point trans = new Point();
		trans.x = target.x - center.x;
		trans.y = target.y - center.y;
		double currentAngle = 0;
		Point newTarget = new Point();
		double r = Math.sqrt(trans.x * trans.x + trans.y * trans.y);

		// A target on the center has no angle, so the center instance itself is returned.
		if (trans.x == 0 && trans.y == 0) {
			return center;
		} else {
			if (trans.x >= 0 && trans.y >= 0) {
				currentAngle = Math.asin(trans.y / r);

			} else if (trans.x < 0 && trans.y >= 0) {
				// Example: trans (-1, 0) gives r 1 and PI / 2 + asin(1) = PI, which is straight
				// left.
				currentAngle = Math.PI / 2 + Math.asin(Math.abs(trans.x) / r);
			} else if (trans.x < 0 && trans.y < 0) {
				currentAngle = Math.PI + Math.asin(Math.abs(trans.y) / r);
			} else if (trans.x >= 0 && trans.y < 0) {
				currentAngle = 3 * Math.PI / 2 + Math.asin(trans.x / r);
			}

		}
		double newAngle = toDegrees(currentAngle) + angle;
		double newAngleRad = toRadians(newAngle);

		// Example: target (10, 0) about (0, 0) turned by 90 gives (0, 10); the cosine term is a
		// tiny fraction that rounds to 0.
		newTarget.x = (int) Math.round(r * Math.cos(newAngleRad));
		newTarget.y = (int) Math.round(r * Math.sin(newAngleRad));
		newTarget.x += center.x;
		newTarget.y += center.y;
		return newTarget;
	}

	/**
	 * Takes the unrotated padded rectangle, rotates its four corners about its center, records the
	 * size of their bounding box and shifts the corners so that box starts at half an icon from
	 * the view's left and top. Corners are always rebuilt from the unrotated rectangle, so
	 * rounding does not build up across calls.
	 */
	private void updateCorners(int x1, int y1, int x2, int y2, float angle) {
		// Angles within plus or minus 5 degrees snap to zero; updateMatrix uses the same bounds so
		// the border and the bitmap stay aligned.
		if (angle <= 5f && angle >= -5f) {
			angle = 0f;
		}
		Point tp = new Point(x1, y1);
		Point tr = new Point(x2, y1);
		Point br = new Point(x2, y2);
		Point bl = new Point(x1, y2);
		Point center = new Point((x1 + x2) / 2, (y1 + y2) / 2);
		cornerTopLeft = rotatePoint(center, tp, angle);
		cornerTopRight = rotatePoint(center, tr, angle);
		cornerBottomRight = rotatePoint(center, br, angle);
		cornerBottomLeft = rotatePoint(center, bl, angle);

		/**
		 * 图片偏移后的宽度
		 */
		int x_max = max(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
		int x_min = min(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
		// Width of the axis-aligned box that holds the rotated, padded rectangle.
		boxWidth = x_max - x_min;
		/**
		 * 图片偏移后的高度
		 */
		int y_max = max(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		int y_min = min(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		boxHeight = y_max - y_min;

		Point newCenter = new Point((x_max + x_min) / 2, (y_max + y_min) / 2);
		// Roughly minus x_min, so the box's left edge moves to zero. Example: x1 -8, x2 108, no
		// rotation gives a 116 wide box with center 50, so offsetX = 58 - 50 = 8 and the left
		// corner lands at 0.
		offsetX = boxWidth / 2 - newCenter.x;
		offsetY = boxHeight / 2 - newCenter.y;

		// Half an icon of margin, so handle icons centered on the corners still fit inside the
		// view, which updateLayout sizes as the box plus one icon.
		int viewWidth = iconWidth / 2;
		int viewHeight = iconHeight / 2;

		cornerTopLeft.x += (offsetX + viewWidth);
		cornerTopRight.x += (offsetX + viewWidth);
		cornerBottomRight.x += (offsetX + viewWidth);
		cornerBottomLeft.x += (offsetX + viewWidth);

		cornerTopLeft.y += (offsetY + viewHeight);
		cornerTopRight.y += (offsetY + viewHeight);
		cornerBottomRight.y += (offsetY + viewHeight);
		cornerBottomLeft.y += (offsetY + viewHeight);

		// The handles share the corner Point objects and are reassigned on each call, so they
		// always sit on the current corners.
		rotateHandlePos = getCorner(CORNER_TOP_RIGHT);
		scaleHandlePos = getCorner(CORNER_BOTTOM_RIGHT);
		resetHandlePos = getCorner(CORNER_BOTTOM_LEFT);
	}

	/**
	 * Rotated bounding box size including padding; updateLayout adds one icon size to get the
	 * view's size.
	 */
	private int boxWidth;
	private int boxHeight;

	public static double toRadians(double degrees) {
		return degrees * Math.PI / 180;
	}

	/**
	 * Needs sticker and bitmap already set, since it reads the sticker's alpha and ends by
	 * building the matrix.
	 */
	private void initResources() {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);

		final float DASHES[] = { 15, 15, 15, 15 };
		// Dashes of 15 px drawn and 15 px skipped, starting 1 px into the pattern.
		PathEffect pathEffect = new DashPathEffect(DASHES, 1);
		borderPaint.setPathEffect(pathEffect);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setAlpha(sticker.alpha);

		// Icons are loaded once and reused if setSticker runs again on the same view.
		if (rotateIcon == null) {
			rotateIcon = getContext().getResources().getDrawable(R.drawable.ic_rotate);
		}
		if (scaleIcon == null) {
			scaleIcon = getContext().getResources().getDrawable(R.drawable.ic_scale);
		}

		if (resetIcon == null) {
			resetIcon = getContext().getResources().getDrawable(R.drawable.ic_reset);
		}
		iconWidth = rotateIcon.getIntrinsicWidth();
		iconHeight = rotateIcon.getIntrinsicHeight();

		updateMatrix();
	}

	/**
	 * Builds the border from the bitmap scaled size padded on every side, then builds the matrix
	 * in the same order: scale, rotate about the scaled bitmap's center, translate by the same
	 * offset plus half icon as the corners. Both use the same pivot and shift, so the border stays
	 * padding pixels outside the drawn bitmap.
	 */
	private void updateMatrix() {
		final int w = (int) (bitmap.getWidth() * scale);
		final int h = (int) (bitmap.getHeight() * scale);
		updateCorners((-padding), (-padding), w + padding, h + padding, rotation);

		matrix.setScale(scale, scale);
		if (rotation > 5f || rotation < -5f) {
			// The pivot is the center of the scaled bitmap in its own coordinates, matching the
			// center of the padded rectangle that updateCorners rotates about.
			matrix.postRotate(rotation % 360f, w / 2, h / 2);
		} else {

			matrix.postRotate(0f, w / 2, h / 2);
		}
		matrix.postTranslate(offsetX + iconWidth / 2, offsetY + iconHeight / 2);
		// Stores the unsnapped rotation, truncated to whole degrees and not reduced modulo 360.
		sticker.angle = (int) rotation;
		// The redraw runs onDraw, which calls updateLayout so the view's size follows the new
		// bounding box.
		invalidate();
	}

	/**
	 * The positive button goes to ShortcutPickClickListener and the negative one to
	 * ClearShortcutClickListener, each given this view and the dialog so they can close it.
	 */
	final void showSettingDialog() {
		final MessageDialog dialog = new MessageDialog(context);
		dialog.setMessage("未找到当前设置的软件");
		dialog.setPositiveButton("设为软件", new ShortcutPickClickListener(this, dialog));
		dialog.setNegativeButton("取消设置", new ClearShortcutClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Arrays.asList wraps the varargs array, so sorting reorders that array and the last element
	 * is the largest; an empty call throws an index exception.
	 */
	public int max(Integer... arrays) {
		List<Integer> intList = Arrays.asList(arrays);
		Collections.sort(intList);
		return intList.get(intList.size() - 1);
	}

	/**
	 * Both hold parent coordinates, so movement deltas stay correct while the view itself moves
	 * under the finger during a drag.
	 */
	private PointF previousTouch = new PointF();
	private PointF currentTouch = new PointF();

	/**
	 * Sizes the view to the bounding box plus one icon and centers it on center. Example: center
	 * (200, 300), a 116 by 116 box and 48 px icons give a 164 by 164 view at (118, 218), and
	 * sticker x and y become 118 + 24 + 8 = 150 and 250.
	 */
	public void updateLayout() {
		final int newWidth = boxWidth + iconWidth;
		final int newHeight = boxHeight + iconHeight;
		final int x = (int) (center.x - newWidth / 2);
		final int y = (int) (center.y - newHeight / 2);

		// Nothing is updated unless the computed left or top differs from the last one.
		if (this.posX != x || this.posY != y) {
			this.posX = x;
			this.posY = y;
			layoutParams.leftMargin = posX;
			layoutParams.topMargin = posY;
			layoutParams.width = newWidth;
			layoutParams.height = newHeight;
			// Requires setRootLayoutParams and setLayoutUpdater to have run; the params object is
			// changed in place and handed on.
			layoutUpdater.updateLayout(this, layoutParams);
			sticker.x = this.posX + iconWidth / 2 + padding;
			sticker.y = this.posY + iconHeight / 2 + padding;
			// The sticker records the scaled drawn size, which setBitmap and setSticker later
			// resize to.
			sticker.width = (int) (bitmap.getWidth() * scale);
			sticker.height = (int) (bitmap.getHeight() * scale);
			// Places the view at its new frame right away instead of waiting for the next layout
			// pass.
			layout(x, y, newWidth + x, newHeight + y);
		}
	}

	@Override
	public void setBitmap(final Bitmap bitmap) {
		// sticker.bitmap keeps the unresized image; the view draws a copy resized to the sticker's
		// width and height before the scale, which still applies to it.
		this.sticker.bitmap = bitmap;
		this.bitmap = this.sticker.bitmap;
		// The sticker's size already includes the scale, so dividing by it gives the unscaled
		// size. Example: width 150 at scale 1.5 gives a 100 px bitmap that the matrix scales back
		// to 150.
		this.bitmap = BitmapUtils.resizeBitmap(this.bitmap, Math.round(this.sticker.width / scale), Math.round(this.sticker.height / scale));
		updateMatrix();
	}

	public void setRootLayoutParams(final RelativeLayout.LayoutParams params) {
		this.layoutParams = params;
	}

	public void setEventListener(final EventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setFocusListener(final FocusListener touchListener) {
		this.touchListener = touchListener;
	}

	public void setGestureListener(final GestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public void setLayoutUpdater(final LayoutUpdater layoutUpdater) {
		this.layoutUpdater = layoutUpdater;
	}

	public void setStateListener(final ContainerChangeListener stateListener) {
		this.stateListener = stateListener;
	}

	/**
	 * Passes the folder to ThemeConfigUtils.putFolderInfo together with the sticker it now belongs
	 * to.
	 */
	public void setStickerStyle(FolderInfo sInfo) {
		this.sticker.folder = sInfo;
		ThemeConfigUtils.putFolderInfo(this.sticker, this.sticker.folder);
	}

	public void setSticker(final LayerItem sticker) {
		this.sticker = sticker;
		this.bitmap = this.sticker.bitmap;
		// With scale at its initial 1 on a new view, the drawn size equals the stored size.
		this.bitmap = BitmapUtils.resizeBitmap(this.bitmap, this.sticker.width, this.sticker.height);
		// The limit is this sticker's own: five icon sizes over its width, so a 48 px dimension
		// and width 100 give 240 / 100 = 2.4.
		MAX_SCALE = getResources().getDimension(R.dimen.sticker_icon_size) * 5 / this.sticker.width;
		final Matrix matrix = new Matrix();
		// The bitmap is rotated only to measure its rotated bounds; x and y are the top-left of
		// those bounds, and half their size is added to get the center.
		matrix.postRotate(this.sticker.angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		final Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// center is kept in parent coordinates, the same space as posX, posY and the touch points.
		center.x = this.sticker.x + tempBitmap.getWidth() / 2.0f;
		center.y = this.sticker.y + tempBitmap.getHeight() / 2.0f;
		rotation = this.sticker.angle;
		// Must follow the bitmap, sticker and rotation assignments, since it reads the alpha and
		// builds the matrix from them.
		initResources();
		// Both listeners are reached only through View.onTouchEvent, which is called only when the
		// view is not editable.
		setOnClickListener(new StickerClickListener(this));
		setOnLongClickListener(new StickerLongClickListener(this));
	}

	/**
	 * Passes the new component to ThemeConfigUtils.putComponentName together with the sticker.
	 */
	public void setComponent(final String pkgName, final String clsName) {
		this.sticker.component = new ComponentName(pkgName, clsName);
		ThemeConfigUtils.putComponentName(this.sticker, this.sticker.component);
	}

	/**
	 * The redraw shows or hides the border and handles.
	 */
	public void setEditable(final boolean editable) {
		this.editable = editable;
		invalidate();
	}

	/**
	 * Like max, sorts the wrapped array in place and returns the first element; an empty call
	 * throws.
	 */
	public int min(Integer... arrays) {
		List<Integer> intList = Arrays.asList(arrays);
		Collections.sort(intList);
		return intList.get(0);
	}

	/**
	 * Swaps in another model but keeps the current drawn bitmap, scale, rotation and center; only
	 * the alpha is taken from it, and updateMatrix writes the current rotation into its angle.
	 * Needs initResources to have run for the paint.
	 */
	public void restoreSticker(final LayerItem sticker) {
		this.sticker = sticker;
		bitmapPaint.setAlpha(this.sticker.alpha);
		updateMatrix();

		LauncherUtils LU = LauncherUtils.getInstance(context);
		LU.refresh();
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Builds five items in order: settings, delete, pick app, bring to front and sticker action;
	 * each click listener gets this view and the popup.
	 */
	protected void showStickerMenu() {
		final MenuPopup popup = new MenuPopup(this);

		final MenuItem stickerSetting = new MenuItem();
		stickerSetting.setText(context.getString(R.string.sticker_setting));
		stickerSetting.setDrawableFromResource(R.drawable.ic_settings, context);
		stickerSetting.setClickListener(new OpenEditorClickListener(this, popup));
		popup.addItem(stickerSetting);

		final MenuItem deleteItem = new MenuItem();
		deleteItem.setText(context.getString(R.string.delete_sticker));
		deleteItem.setDrawableFromResource(R.drawable.ic_delete, context);
		deleteItem.setClickListener(new RemoveStickerClickListener(this, popup));
		popup.addItem(deleteItem);

		final MenuItem setApp = new MenuItem();
		setApp.setText(context.getString(R.string.pick_app));
		setApp.setDrawableFromResource(R.drawable.ic_pick_app, context);

		setApp.setClickListener(new PickAppClickListener(this, popup));
		popup.addItem(setApp);

		final MenuItem bringFront = new MenuItem();
		bringFront.setText(context.getString(R.string.to_front));
		bringFront.setDrawableFromResource(R.drawable.ic_to_front, context);
		bringFront.setClickListener(new SendToFrontClickListener(this, popup));
		popup.addItem(bringFront);

		final MenuItem stickerAction = new MenuItem();
		stickerAction.setText(context.getString(R.string.sticker_action));
		stickerAction.setDrawableFromResource(R.drawable.ic_sticker_action, context);
		stickerAction.setClickListener(new StickerActionClickListener(this, popup));
		popup.addItem(stickerAction);

		popup.showAtPosition();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Runs before drawing so the view's frame matches the latest bounding box after any
		// updateMatrix call.
		updateLayout();
		super.onDraw(canvas);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, bitmapPaint);
			if (editable) {
				borderPath.reset();
				// The path returns to the top-left corner so the dashed border is a closed,
				// possibly rotated, rectangle.
				borderPath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
				borderPath.lineTo(cornerTopRight.x, cornerTopRight.y);
				borderPath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
				borderPath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
				borderPath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
				canvas.drawPath(borderPath, borderPaint);

				// Each icon is centered on its handle point; the half-icon margin keeps it inside
				// the view.
				rotateIcon.setBounds(rotateHandlePos.x - iconWidth / 2, rotateHandlePos.y - iconHeight / 2,
						rotateHandlePos.x + iconWidth / 2, rotateHandlePos.y + iconHeight / 2);
				rotateIcon.draw(canvas);

				scaleIcon.setBounds(scaleHandlePos.x - iconWidth / 2, scaleHandlePos.y - iconHeight / 2,
						scaleHandlePos.x + iconWidth / 2, scaleHandlePos.y + iconHeight / 2);
				scaleIcon.draw(canvas);

				resetIcon.setBounds(resetHandlePos.x - iconWidth / 2, resetHandlePos.y - iconHeight / 2,
						resetHandlePos.x + iconWidth / 2, resetHandlePos.y + iconHeight / 2);
				resetIcon.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Size comes from the layout params that updateLayout sets, so default measuring is
		// enough.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The lock tip is only shown; the event is still handled below either way.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			SharedPreferences preferences = FancyLauncherApplication.getInstance().getPreferences();
			if (preferences.getBoolean("check_lock_homescreen", false)) {
				LauncherUtils LU = LauncherUtils.getInstance(context);
				LU.showLockedTip(ImageStickerView.class.getSimpleName());
			}
		}

		boolean isHandled = true;
		// Non-editable touches also reach View.onTouchEvent, which fires the click and long-click
		// listeners.
		if (!editable) {
			if (gestureListener != null) {
				gestureListener.onTouch(event);
			}
			isHandled = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// previousTouch is in parent coordinates, but hit testing uses local coordinates
				// because the handle positions are view-local.
				previousTouch.set(event.getX() + posX, event.getY() + posY);
				touchMode = hitTestHandle(event.getX(), event.getY());
				break;

			case MotionEvent.ACTION_UP:
				// Reset acts on release, and only if the finger is still over the reset handle;
				// otherwise the mode just clears.
				if (touchMode == MODE_RESET) {
					final int hitMode = hitTestHandle(event.getX(), event.getY());

					// Releasing on the same handle flips the bitmap
					if (touchMode == hitMode) {
						// The source is flipped and stored on the sticker, and the drawn copy is
						// resized from it to the drawn copy's size, which the scale still applies
						// to, so later resizes keep the flip and the source's resolution.
						Bitmap bmp = BitmapUtils.flipBitmap(sticker.bitmap);
						sticker.bitmap = bmp;
						bitmap = BitmapUtils.resizeBitmap(bmp, bitmap.getWidth(), bitmap.getHeight());
						updateMatrix();
						touchMode = MODE_NONE;
						return true;
					}

				}
				touchMode = MODE_NONE;
				break;

			case MotionEvent.ACTION_MOVE:
				currentTouch.set(event.getX() + posX, event.getY() + posY);

				// Rotation is incremental: each move adds the angle swept since the previous move,
				// measured around center.
				if (touchMode == MODE_ROTATE) {

					// Angle between the previous and current touch, seen from the center (law of cosines)
					double degree = 0;
					double a = distance(center, previousTouch);
					double b = distance(previousTouch, currentTouch);
					double c = distance(center, currentTouch);
					// Example: center (0, 0), previous (100, 0), current (0, 100) gives a = c =
					// 100, b about 141.4, cosine 0, so 90 degrees.
					double consine = (a * a + c * c - b * b) / (2 * a * c);
					// Float rounding can push the cosine just above 1, which acos would turn into
					// NaN.
					if (consine >= 1) {
						consine = 1;
					}
					degree = Math.acos(consine);
					degree = toDegrees(degree);

					// The sign of the cross product gives the rotation direction
					PointF A = new PointF(previousTouch.x - center.x, previousTouch.y - center.y);
					PointF B = new PointF(currentTouch.x - center.x, currentTouch.y - center.y);
					// In the example the cross product is 100 * 100 - 0 = 10000, positive, so the
					// angle stays +90, clockwise on screen as postRotate draws it.
					if ((A.x * B.y - A.y * B.x) < 0) {
						degree = -degree;
					}
					this.rotation += (float) degree;
					updateMatrix();

				} else if (touchMode == MODE_SCALE) {

					final int bitmapWidth = bitmap.getWidth() / 2;
					final int bitmapHeight = bitmap.getHeight() / 2;

					// R is half the diagonal of the drawn, unscaled bitmap, so the scale is
					// absolute: the finger's distance from center over R. Example: a 120 by 90
					// bitmap gives R = 75, and a finger 150 px away gives scale 2.
					float R = (float) Math.sqrt(bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight);
					float r = distance(center, currentTouch);

					float scaleReal = r / R;
					float scale = 1f;
					if (scaleReal <= MIN_SCALE) {
						scale = MIN_SCALE;
					} else if (scaleReal >= MAX_SCALE) {
						scale = MAX_SCALE;
					} else {
						scale = scaleReal;
					}
					System.out.println("mScale---------------:" + scale);
					this.scale = scale;
					updateMatrix();

				} else if (touchMode == MODE_MOVE) {
					// The drag delta is in parent coordinates, and updateLayout moves the view to
					// the new center.
					center.x += currentTouch.x - previousTouch.x;
					center.y += currentTouch.y - previousTouch.y;
					updateLayout();
				}

				// Updated in every mode so the next move measures only the new motion.
				previousTouch.set(currentTouch);
				break;
			}
		}
		// Editable touches are always reported as handled, so the view keeps getting the rest of
		// the gesture.
		return isHandled;

	}
}
