/*
 * Shows an app sticker on the launcher screen: an icon and a text label composed into one bitmap,
 * drawn through a rotation matrix, with a dashed border and three corner handles while editable.
 * setSticker must run first; it builds the bitmap, derives the centre, and calls initPaints, which
 * loads the handle icons and builds the matrix and corners. In edit mode, ACTION_DOWN picks a
 * touch mode by hit-testing the handles, and each ACTION_MOVE then rotates, scales or drags.
 * Rotating and scaling rebuild the matrix, and scaling also rebuilds the bitmap. updateLayout
 * turns the centre and rotated bounds into margins and a size for the LayoutUpdater, and writes
 * the position and scale back into the PreviewItem.
 */
package com.jalrira.launcher.fancy.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppStickerView  extends View implements BitmapCallback{
	/**
	 * Upper clamp for scale during a scale-handle drag. Being static and non-final, any change to
	 * it applies to every sticker.
	 */
	public static float maxScale = 3.0f;
	public final static float MIN_SCALE = 0.3f;
	public final static int CORNER_TOP_LEFT = 0;
	public final static int CORNER_TOP_RIGHT = 1;
	public final static int CORNER_BOTTOM_RIGHT = 2;
	public final static int CORNER_BOTTOM_LEFT = 3;
	/**
	 * Touch modes kept in touchMode: hitTestHandle returns ROTATE, REFRESH, SCALE or DRAG on
	 * ACTION_DOWN, and ACTION_UP resets to NONE.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_DRAG = 1;
	public static final int MODE_ROTATE = 2;

	public static final int MODE_SCALE = 5;

	public static final int MODE_REFRESH = 6;
	/**
	 * Model shared with the rest of the launcher; updateLayout writes x, y and scale into it,
	 * updateMatrix writes angle, and the refresh handle replaces its thumbnail.
	 */
	PreviewItem sticker;
	EventListener eventListener;
	FocusListener stickerListener;
	ContainerChangeListener selectListener;
	Context context;
	BroadcastReceiver receiver = new AppStickerReceiver(this);
	//底图
	private Bitmap bitmap;
	// 绘自定矩阵图的View的宽
	private int boundsWidth;
	// 绘自定矩阵图的View的高
	private int boundsHeight;
	// 中心点
	private PointF center = new PointF();

	// 图片X位置
	private int positionX;
	// 图片Y位置
	private int positionY;

	/**
	 * Degrees, accumulated by rotate drags without being reduced; updateMatrix applies it modulo
	 * 360.
	 */
	private float rotation = 0.0f;
	/**
	 * Multiplier on the 48dp icon and 12dp text size, clamped to [MIN_SCALE, maxScale] while
	 * dragging.
	 */
	private float scale = 1.0f;

	/**
	 * Corner points in view-local pixels, including padding and the half-handle margin;
	 * computeCorners replaces them on every updateMatrix.
	 */
	private Point cornerTopLeft;
	private Point cornerTopRight;
	private Point cornerBottomRight;
	private Point cornerBottomLeft;
	// 视图矩阵
	private Matrix matrix = new Matrix();

	// 旋转图标
	private Drawable rotateIcon;
	// 缩放图标
	private Drawable scaleIcon;
	// 刷新图标
	private Drawable refreshIcon;

	// 旋转图标的位置
	private Point rotateHandle = new Point();
	// 对角线图标的位置
	private Point scaleHandle = new Point();
	// 刷新图标的位置
	private Point refreshHandle = new Point();

	// 手指移动处理模式
	private int touchMode = 0;

	// 手指点击点
	private PointF touchDownPoint = new PointF();
	// 当前触摸点
	private PointF touchCurrentPoint = new PointF();

	// 边框内边距
	private int padding = 8;

	// 边框颜色
	private int borderColor = Color.GRAY;
	// 边框线宽
	private int borderWidth = DensityUtils.dipToPx(getContext(), 1.5f);
	// 边框信息
	private Paint borderPaint;
	/**
	 * Draws the composed bitmap with the sticker's alpha.
	 */
	private Paint imagePaint;
	/**
	 * Reused on every draw and reset before the border is traced.
	 */
	private Path borderPath = new Path();

	// 图标大小
	private int handleWidth;
	// 图标大小
	private int handleHeight;
	// 偏移X
	private int offsetX;
	// 偏移Y
	private int offsetY;

	// 可编辑标识
	boolean editable = true;

	/**
	 * Sorts a list backed by the varargs array, so the caller's array is reordered; an empty call
	 * throws because get(0) has no element.
	 */
	public int minOf(Integer... array) {
		List<Integer> list = Arrays.asList(array);
		Collections.sort(list);
		return list.get(0);
	}

	public int maxOf(Integer... array) {
		List<Integer> list = Arrays.asList(array);
		Collections.sort(list);
		return list.get(list.size() - 1);
	}


	/**
	 * Receives every touch event while the sticker is not editable.
	 */
	private GestureListener touchDelegate;
	private Typeface typeface;

	/**
	 * 更新布局
	 */
	public void updateLayout() {
		// The view box is the rotated bounds plus one handle size, centred on center. For example,
		// boundsWidth 100, handleWidth 40 and center.x 300 give width 140 and left 230.
		int width = boundsWidth + handleWidth;
		int height = boundsHeight + handleHeight;
		int left = (int) (center.x - width / 2);
		int top = (int) (center.y - height / 2);

		// When the top-left corner has not moved, the method returns without touching the layout
		// params or the model.
		if (this.positionX == left && this.positionY == top) {
			return;
		}
		this.positionX = left;
		this.positionY = top;

		layoutParams.leftMargin = positionX;
		layoutParams.topMargin = positionY;
		layoutParams.width = width;
		layoutParams.height = height;

		// layoutParams and layoutUpdater must both be set before the first draw, because onDraw
		// calls this method.
		layoutUpdater.updateLayout(this, layoutParams);

		// Stores the top-left of the image inside the handle margin and padding. For example,
		// positionX 230, handleWidth 40 and padding 8 give sticker.x 258.
		sticker.x = positionX + handleWidth / 2 + padding;
		sticker.y = positionY + handleHeight / 2 + padding;
		sticker.scale = scale;
		// Applies the new bounds immediately rather than waiting for the parent's next layout
		// pass.
		layout(left, top, left + width, top + height);
	}

	/**
	 * 设置图标图片
	 *
	 * @param bitmap 图标图片
	 */
	@Override
	public void setBitmap(Bitmap bitmap) {
		// 设置默认图
		sticker.thumbnail = bitmap;
		// 建立文字水印
		buildLabelBitmap();
		// 建立视图矩阵
		updateMatrix();
	}

	//图像信息
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * 设置位置
	 *
	 * @param layoutParams 位置
	 */
	public void setRootLayoutParams(RelativeLayout.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}


	/**
	 * 设置事件侦听器
	 *
	 * @param listener
	 */
	public void setEventListener(EventListener listener) {
		this.eventListener = listener;
	}

	public void setFocusListener(FocusListener stickerListener) {
		this.stickerListener = stickerListener;
	}

	public void setTouchDelegate(GestureListener touchDelegate) {
		this.touchDelegate = touchDelegate;
	}

	private LayoutUpdater layoutUpdater;

	public void setLayoutUpdater(LayoutUpdater layoutUpdater) {
		this.layoutUpdater = layoutUpdater;
	}

	/**
	 * 设置选择侦听器
	 *
	 * @param selectListener 侦听器
	 */
	public void setSelectListener(ContainerChangeListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * 预览加载初始化
	 *
	 * @param sticker
	 */
	public void setSticker(PreviewItem sticker) {
		// Needs sticker.thumbnail to be non-null: buildLabelBitmap only produces this.bitmap from
		// it, and the rotation below reads that bitmap.
		this.sticker = sticker;

		scale = sticker.scale;
		if (TextUtils.isEmpty(sticker.font)) {
			typeface = Typeface.DEFAULT;
		} else {
			typeface = this.typeface = FontUtils.getTypeface(context, sticker.font);
		}

		buildLabelBitmap();

		// Rotates a copy of the composed bitmap only to measure its rotated bounding box. The
		// centre is sticker.x/y plus half that box, so a 100x120 bitmap at 90° becomes 120x100 and
		// sticker.x 50 gives center.x 110.
		Matrix m = new Matrix();
		m.postRotate(sticker.angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

		center.x = sticker.x + rotatedBitmap.getWidth() / 2f;
		center.y = sticker.y + rotatedBitmap.getHeight() / 2f;

		rotation = sticker.angle;

		// initPaints must run after rotation and bitmap are set, because it ends with
		// updateMatrix.
		initPaints();

		setOnClickListener(new AppStickerTapListener(this));
		setOnLongClickListener(new AppStickerLongClickListener(this));
	}

	public void setAppInfo(FolderInfo appInfo) {
		this.sticker.folder = appInfo;
		ThemeConfigUtils.putFolderInfo(this.sticker, this.sticker.folder);
	}

	public void setComponent(String packageName, String className) {
		sticker.component = new ComponentName(packageName, className);
		ThemeConfigUtils.putComponentName(this.sticker, this.sticker.component);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		// Redraws because onDraw draws the border and handles only while editable.
		invalidate();
	}

	public boolean isEditable() {
		return editable;
	}

	public AppStickerView(Context context) {
		this(context, null);
		this.context = context;
	}

	public AppStickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public AppStickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 建立标签名称计算结果
	 * 创建IconBitmap和LabelBitmap
	 */
	private void buildLabelBitmap() {
		// Without a thumbnail, this returns and leaves the previous composed bitmap in place.
		Bitmap bitmap = sticker.thumbnail;
		if (bitmap == null)
			return;

		// 图标
		int wIconBitmap = (int) (DensityUtils.dipToPx(context, 48.0f) * scale);
		int hIconBitmap = (int) (DensityUtils.dipToPx(context, 48.0f) * scale);
		Bitmap iconBitmap = BitmapUtils.resizeBitmap(bitmap, wIconBitmap, hIconBitmap);
		// 文本
		float textSize = DensityUtils.dipToPx(context, 12.0f) * scale;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		// A hidden or untitled label is painted transparent, so its area still adds to the
		// composed bitmap's size.
		if (sticker.visible && !TextUtils.isEmpty(sticker.title)) {
			paint.setColor(sticker.color);
			if (sticker.showShadow)
				paint.setShadowLayer(1, 4, 4, sticker.shadowColor);
		} else {
			paint.setColor(Color.TRANSPARENT);
			if (sticker.showShadow)
				paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
		}
		paint.setTypeface(typeface);

		// An empty title still gets a label 1 px wide, since a zero width makes Bitmap.createBitmap
		// throw. The label height is the font's top-to-bottom extent, which the baseline centres.
		int wLabel = Math.max(1, (int) paint.measureText(sticker.title));
		int hLabel = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;

		Bitmap labelBitmap = Bitmap.createBitmap(wLabel, hLabel, Bitmap.Config.ARGB_8888);
		Rect bounds = new Rect(0, 0, wLabel, hLabel);

		Canvas canvas = new Canvas(labelBitmap);
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// Centres the text vertically. With bounds.top 0 and height bottom minus top, the middle
		// term is 0, so baseline equals -top; for example, top -30 gives baseline 30.
		int baseline = bounds.top + (bounds.bottom - bounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(sticker.title, bounds.centerX(), baseline, paint);

		// The composed bitmap is as wide as the wider part, and as tall as the icon plus the label
		// plus a 5 px gap. For example, a 144 px icon and a 200x40 label give 200x189.
		int wBitmap = Math.max(wLabel, wIconBitmap);
		int hBitmap = hLabel + hIconBitmap + 5;
		//视图矩阵
		this.bitmap = Bitmap.createBitmap(wBitmap, hBitmap, Bitmap.Config.ARGB_8888);

		Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Canvas bitmapCanvas = new Canvas(this.bitmap);
		// The icon and the label are each centred horizontally, with the label placed 5 px below
		// the icon.
		bitmapCanvas.drawBitmap(iconBitmap, (this.bitmap.getWidth() - wIconBitmap) / 2, 0, bitmapPaint);
		bitmapCanvas.drawBitmap(labelBitmap, (this.bitmap.getWidth() - wLabel) / 2, hIconBitmap + 5, bitmapPaint);
	}

	/**
	 * 建立变形矩阵
	 */
	private void updateMatrix() {
		// Corners are computed for the bitmap grown by padding on every side, and must come first
		// because they set offsetX/offsetY, which the translation below uses.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		computeCorners(-padding, -padding, width + padding, height + padding, rotation);
		matrix.setScale(1.0f, 1.0f);
		// Rotations within ±5° are drawn unrotated, matching the snap in computeCorners so the
		// border and the image agree.
		if (rotation > 5 || rotation < -5)
			matrix.postRotate(rotation % 360, width / 2, height / 2);
		else
			matrix.postRotate(0, width / 2, height / 2);

		// Moves the rotated image so its bounding box starts half a handle in from the view edge,
		// leaving room for the handles.
		matrix.postTranslate(offsetX + handleWidth / 2, offsetY + handleHeight / 2);

		// The model gets the angle truncated to an int, while the float rotation keeps
		// accumulating.
		sticker.angle = (int) rotation;

		invalidate();
	}

	final void showSoftwareNotFoundDialog() {
		final MessageDialog dialog = new MessageDialog(
				context);
		dialog.setMessage("未找到当前设置的软件");

		dialog.setPositiveButton("设为软件", new AppStickerReplaceClickListener(this, dialog));
		dialog.setNegativeButton("取消设置", new AppStickerClearClickListener(this, dialog));
		dialog.show();
	}

	public static double radiansToDegrees(double angle) {
		return angle * 180.0d / Math.PI;
	}

	/**
	 * 计算两点之间的距离
	 */
	private float distance(PointF a, PointF b) {
		float x = a.x - b.x;
		float y = a.y - b.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Takes view-local coordinates, the same space as the handle points. The hit radius is half
	 * the smaller handle dimension, so a 48x40 handle gives 20 px. Where handles overlap, rotate
	 * wins over refresh, and refresh over scale; anything else is a drag.
	 */
	private int hitTestHandle(float x, float y) {
		PointF p = new PointF(x, y);
		PointF rotatePoint = new PointF(rotateHandle.x, rotateHandle.y);
		PointF scalePoint = new PointF(scaleHandle.x, scaleHandle.y);
		PointF refreshPoint = new PointF(refreshHandle.x, refreshHandle.y);
		float dis2Rotate = distance(p, rotatePoint);
		float dis2Scale = distance(p, scalePoint);
		float dis2Refresh = distance(p, refreshPoint);
		if (dis2Rotate < Math.min(handleWidth / 2, handleHeight / 2)) {
			return MODE_ROTATE;
		} else if (dis2Refresh < Math.min(handleWidth / 2, handleHeight / 2)) {
			return MODE_REFRESH;
		} else if (dis2Scale < Math.min(handleWidth / 2, handleHeight / 2)) {
			return MODE_SCALE;
		}
		return MODE_DRAG;
	}

	private Point getCornerPoint(int corner) {
		switch (corner) {
			case CORNER_TOP_LEFT:
				return cornerTopLeft;
			case CORNER_TOP_RIGHT:
				return cornerTopRight;
			case CORNER_BOTTOM_RIGHT:
				return cornerBottomRight;
			case CORNER_BOTTOM_LEFT:
				return cornerBottomLeft;

			default:
				return cornerTopLeft;
		}
	}

	/**
	 * 计算旋转后的点的新位置
	 *
	 * @param centerPoint         中心点
	 * @param anglePoint          需要计算点
	 * @param angleDegree         旋转角度
	 */
	public static Point rotatePoint(Point centerPoint, Point anglePoint, float angleDegree) {

		// 先平移至中心
		Point newPoint = new Point();
		// Works on the offset from the centre so the rotation is about centerPoint.
		newPoint.x = anglePoint.x - centerPoint.x;
		newPoint.y = anglePoint.y - centerPoint.y;

		// 原始值
		double radius = 0;
		double angle = 0;
		Point result = new Point();
		radius = Math.sqrt(newPoint.x * newPoint.x + newPoint.y * newPoint.y);

		// A point at the centre returns the centerPoint object itself, not a copy.
		if (newPoint.x == 0 && newPoint.y == 0) {
			return centerPoint;
		}

		// 第一象限
		if (newPoint.x >= 0 && newPoint.y >= 0) {
			// Each quadrant branch yields the polar angle in [0, 2π). For example, offset (0, -10)
			// falls in the last branch: asin(0) + 3π/2 = 270°. Adding 90° gives 360°, which maps
			// back to (10, 0).
			angle = Math.asin(newPoint.y / radius);
		}
		// 第二象限
		else if (newPoint.x < 0 && newPoint.y >= 0) {
			angle = Math.asin(Math.abs(newPoint.x) / radius) + Math.PI / 2;
		}
		// 第三象限
		else if (newPoint.x < 0 && newPoint.y < 0) {
			angle = Math.asin(Math.abs(newPoint.y) / radius) + Math.PI;
		}
		// 第四象限
		else if (newPoint.x >= 0 && newPoint.y < 0) {
			angle = Math.asin(newPoint.x / radius) + 3 * Math.PI / 2;
		}
		// 转换为角度（当前角度+旋转角度）
		angle = radiansToDegrees(angle);
		angle += angleDegree;
		// 转换为弧度
		angle = degreesToRadians(angle);

		// Coordinates are rounded to whole pixels.
		result.x = (int) Math.round(radius * Math.cos(angle));
		result.y = (int) Math.round(radius * Math.sin(angle));

		result.x += centerPoint.x;
		result.y += centerPoint.y;

		return result;
	}

	/**
	 * Rotates the four corners of the padded rectangle about its centre and takes their
	 * axis-aligned box as boundsWidth/boundsHeight. It then shifts the corners so that box starts
	 * at half a handle from the view origin. For example, the box -8..108 by -8..128 at 0° has
	 * centre (50, 60) and size 116x136, so offsetX = 58 - 50 = 8 and the top-left x becomes
	 * handleWidth/2.
	 */
	private void computeCorners(int left, int top, int right, int bottom, float rotation) {

		if (rotation <= 5 && rotation >= -5) {
			rotation = 0;
		}

		Point ltPoint = new Point(left, top);
		Point rtPoint = new Point(right, top);
		Point rbPoint = new Point(right, bottom);
		Point lbPoint = new Point(left, bottom);

		// 中心点
		Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);
		this.cornerTopLeft = rotatePoint(centerPoint, ltPoint, rotation);
		this.cornerTopRight = rotatePoint(centerPoint, rtPoint, rotation);
		this.cornerBottomRight = rotatePoint(centerPoint, rbPoint, rotation);
		this.cornerBottomLeft = rotatePoint(centerPoint, lbPoint, rotation);

		// 左上角X
		int minX = minOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
		// 右下角X
		int maxX = maxOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
		boundsWidth = maxX - minX;
		// 左上角Y
		int minY = minOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		// 右下角Y
		int maxY = maxOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
		boundsHeight = maxY - minY;
		// 计算中心点
		Point centerRect = new Point((maxX + minX) / 2, (maxY + minY) / 2);

		// These offsets are also used by updateMatrix's translation, so the image and the border
		// stay aligned.
		this.offsetX = boundsWidth / 2 - centerRect.x;
		this.offsetY = boundsHeight / 2 - centerRect.y;
		int x = handleWidth / 2;
		int y = handleHeight / 2;

		cornerTopLeft.x = cornerTopLeft.x + offsetX + x;
		cornerTopRight.x = cornerTopRight.x + offsetX + x;
		cornerBottomRight.x = cornerBottomRight.x + offsetX + x;
		cornerBottomLeft.x = cornerBottomLeft.x + offsetX + x;

		cornerTopLeft.y = cornerTopLeft.y + offsetY + y;
		cornerTopRight.y = cornerTopRight.y + offsetY + y;
		cornerBottomRight.y = cornerBottomRight.y + offsetY + y;
		cornerBottomLeft.y = cornerBottomLeft.y + offsetY + y;

		// The handles are the same Point objects as the corners, not copies: rotate at top-right,
		// scale at bottom-right, refresh at bottom-left.
		rotateHandle = getCornerPoint(CORNER_TOP_RIGHT);
		scaleHandle = getCornerPoint(CORNER_BOTTOM_RIGHT);
		refreshHandle = getCornerPoint(CORNER_BOTTOM_LEFT);

	}

	public static double degreesToRadians(double angle) {
		return angle * Math.PI / 180.0d;
	}

	/**
	 * Builds a new popup on every call; the detail and uninstall entries depend on the current
	 * component.
	 */
	protected void showMenu() {
		MenuPopup menu = new MenuPopup(this);
		MenuItem item = new MenuItem();
		item.setText(context.getString(R.string.menu_edit));
		item.setDrawableFromResource(R.drawable.ic_action_modify, context);
		item.setClickListener(new AppStickerEditClickListener(this, menu));
		menu.addItem(item);

		item = new MenuItem();
		item.setText(context.getString(R.string.menu_delete));
		item.setDrawableFromResource(R.drawable.ic_action_navigation_cancel, context);
		item.setClickListener(new AppStickerRemoveClickListener(this, menu));
		menu.addItem(item);

		item = new MenuItem();
		item.setText(context.getString(R.string.menu_choose_app));
		item.setDrawableFromResource(R.drawable.ic_action_choose_app, context);
		item.setClickListener(new AppStickerChooseClickListener(this, menu));
		menu.addItem(item);

		item = new MenuItem();
		item.setText(context.getString(R.string.menu_clear_theme));
		item.setDrawableFromResource(R.drawable.ic_action_clear_theme, context);
		item.setClickListener(new AppStickerApplyClickListener(this, menu));
		menu.addItem(item);

		// The detail and uninstall entries appear only for a bound component whose package is
		// user-installed or an updated system app.
		if (sticker.component != null && isUserApp(sticker)) {
			item = new MenuItem();
			item.setText(context.getString(R.string.menu_software_detail));
			item.setDrawableFromResource(R.drawable.ic_action_detail, context);
			item.setClickListener(new AppStickerInfoClickListener(this, menu));
			menu.addItem(item);

			item = new MenuItem();
			item.setText(context.getString(R.string.quickaction_uninstall));
			item.setDrawableFromResource(R.drawable.action_uninstall_selector, context);
			item.setClickListener(new AppStickerUninstallClickListener(this, menu));
			menu.addItem(item);
		}
		item = new MenuItem();
		item.setText(context.getString(R.string.menu_other));
		item.setDrawableFromResource(R.drawable.ic_action_other, context);
		item.setClickListener(new AppStickerClickListener(this, menu));
		menu.addItem(item);

		menu.showAtPosition();
	}

	/**
	 * 是否为用户安装或已更新的系统应用
	 */
	public boolean isUserApp(PreviewItem sticker) {
		// Callers must ensure component is non-null; a package that is not installed yields false.
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(sticker.component.getPackageName(), 0);
			return (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void initPaints() {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
		// Dashes of 15 px separated by 15 px gaps, with a phase of 1.
		DashPathEffect pathEffect = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
		borderPaint.setPathEffect(pathEffect);

		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setAlpha(sticker.alpha);
		// 标志符号视图
		if (rotateIcon == null) {
			rotateIcon = getContext().getResources().getDrawable(R.drawable.oval_rotate);
		}
		if (scaleIcon == null) {
			scaleIcon = getContext().getResources().getDrawable(R.drawable.oval_scale);
		}
		if (refreshIcon == null) {
			refreshIcon = getContext().getResources().getDrawable(R.drawable.ic_action_refresh);
		}
		// 图标大小
		handleWidth = rotateIcon.getIntrinsicWidth();
		handleHeight = rotateIcon.getIntrinsicHeight();
		// Must follow the handle sizing, because computeCorners and the translation both use
		// handleWidth/handleHeight.
		updateMatrix();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Pushes any pending position change on every draw; the early return in updateLayout keeps
		// this cheap when nothing moved.
		updateLayout();
		super.onDraw(canvas);

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, imagePaint);
			if (editable) {
				borderPath.reset();
				// Closed outline through the rotated corners.
				borderPath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
				borderPath.lineTo(cornerTopRight.x, cornerTopRight.y);
				borderPath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
				borderPath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
				borderPath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
				canvas.drawPath(borderPath, borderPaint);
				int halfWidth = handleWidth / 2;
				int halfHeight = handleHeight / 2;
				// Each handle drawable is centred on its corner point.
				rotateIcon.setBounds(rotateHandle.x - halfWidth, rotateHandle.y - halfHeight, rotateHandle.x + halfWidth, rotateHandle.y + halfHeight);
				rotateIcon.draw(canvas);

				scaleIcon.setBounds(scaleHandle.x - halfWidth, scaleHandle.y - halfHeight, scaleHandle.x + halfWidth, scaleHandle.y + halfHeight);
				scaleIcon.draw(canvas);

				refreshIcon.setBounds(refreshHandle.x - halfWidth, refreshHandle.y - halfHeight, refreshHandle.x + halfWidth, refreshHandle.y + halfHeight);
				refreshIcon.draw(canvas);
			}
		}


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The lock-screen preference is checked on every ACTION_UP, whether or not the sticker is
		// editable.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
				LauncherUtils.getInstance(context).showLockedTip(AppStickerView.class.getSimpleName());
			}
		}

		// While locked for editing, the delegate sees the event first, and default handling then
		// runs so the click and long-click listeners fire.
		if (!editable) {
			if (touchDelegate != null) {
				touchDelegate.onTouch(event);
			}
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				// Kept in parent coordinates (local plus position), the same space as center, so
				// moving the view mid-drag does not distort the deltas. The hit test instead uses
				// local coordinates.
				touchDownPoint.set(event.getX() + positionX, event.getY() + positionY);
				touchMode = hitTestHandle(event.getX(), event.getY());
				break;
			}
			case MotionEvent.ACTION_MOVE: {


				touchCurrentPoint.set(event.getX() + positionX, event.getY() + positionY);

				if (touchMode == MODE_ROTATE) {
					double ba = distance(center, touchDownPoint);
					double ac = distance(touchDownPoint, touchCurrentPoint);
					double bc = distance(center, touchCurrentPoint);
					// Uses the law of cosines for the angle at center between the previous and
					// current touch points. The clamp keeps rounding above 1 from making acos
					// return NaN.
					double cosValue = (ba * ba + bc * bc - ac * ac) / (2 * ba * bc);
					if (cosValue >= 1) {
						cosValue = 1;
					}
					float degreeTmp = (float) radiansToDegrees(Math.acos(cosValue));
					PointF pointA = new PointF(touchDownPoint.x - center.x, touchDownPoint.y - center.y);
					PointF pointB = new PointF(touchCurrentPoint.x - center.x, touchCurrentPoint.y - center.y);
					// The sign of the 2D cross product gives the turn direction. For example,
					// center (0,0), previous (10,0) and current (0,10) give cos 0, which is 90°;
					// the cross product is 100 > 0, so the result is +90.
					if (pointA.x * pointB.y - pointA.y * pointB.x < 0) {
						degreeTmp = -degreeTmp;
					}
					rotation += degreeTmp;
					updateMatrix();
				} else if (touchMode == MODE_SCALE) {
					//缩放
					// 预览图对角线长度的一半
					int halfDiagonalLength = (int) (bitmap.getWidth() / scale / 2f);
					int halfDiagonalWidth = (int) (bitmap.getHeight() / scale / 2f);
					float halfDiagonalLengthSum = (float) Math.sqrt(halfDiagonalLength * halfDiagonalLength + halfDiagonalWidth * halfDiagonalWidth);
					// 当前拖动到点的点与中间点的距离
					float distance = distance(center, touchCurrentPoint);
					float value = distance / halfDiagonalLengthSum;
					if (value <= MIN_SCALE) {
						value = MIN_SCALE;
					} else if (value >= maxScale) {
						value = maxScale;
					}
					System.out.println("mScale---------------:" + value);
					scale = value;

					// 重新绘制标签
					buildLabelBitmap();
					// 更新缩放矩阵
					updateMatrix();
				} else if (touchMode == MODE_DRAG) {
					// Dragging moves the centre by the finger delta, and updateLayout then
					// relocates the view.
					center.x += touchCurrentPoint.x - touchDownPoint.x;
					center.y += touchCurrentPoint.y - touchDownPoint.y;
					updateLayout();
				}

				// Each move is measured from the previous move, so the angle and drag deltas are
				// incremental.
				touchDownPoint.set(touchCurrentPoint);
				break;
			}

			case MotionEvent.ACTION_UP: {
				// A flip happens only if the touch both started and ended on the refresh handle.
				// The thumbnail is replaced by BitmapUtils.flipBitmap's result and the bitmap is
				// recomposed.
				if (touchMode == MODE_REFRESH && touchMode == hitTestHandle(event.getX(), event.getY())) {
					Bitmap flipped = BitmapUtils.flipBitmap(sticker.thumbnail);
					sticker.thumbnail = flipped;
					buildLabelBitmap();
					updateMatrix();
					touchMode = MODE_NONE;
					return true;
				}
				touchMode = MODE_NONE;
				break;
			}
		}

		// In edit mode every event is consumed, so the parent never gets these touches.
		return true;
	}

	/**
	 * 更新贴纸数据并重绘
	 *
	 * @param sticker
	 */
	public void bindSticker(PreviewItem sticker) {
		// Requires setSticker to have run already so imagePaint exists. The current centre and
		// rotation are kept, and updateMatrix writes rotation into the new model's angle.
		this.sticker = sticker;
		imagePaint.setAlpha(sticker.alpha);

		if (TextUtils.isEmpty(sticker.font)) {
			typeface = Typeface.DEFAULT;
		} else {
			typeface = this.typeface = FontUtils.getTypeface(context, sticker.font);
		}

		buildLabelBitmap();
		updateMatrix();

		LauncherUtils.getInstance(context).refresh();
	}

}
