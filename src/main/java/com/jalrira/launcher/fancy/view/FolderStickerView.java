/*
 * Shows a launcher sticker that the user can drag, rotate, scale and flip. It composes a thumbnail
 * icon and a title below it into one label bitmap and draws that bitmap through a matrix. When
 * handles are visible, it also draws a dashed frame with rotate, zoom and flip handles on three of
 * the rotated frame's corners. setStickerModel must run first: it reads position, angle, scale and
 * font from the model, renders the label, and then initPaints sizes the handles and builds the
 * matrix. A touch-down picks a mode by which handle circle holds the finger; moves then change
 * rotation, scale or center, and updatePosition writes the new margins to the layout callback and
 * back into the model.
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
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FolderStickerView extends View implements BitmapCallback {
	
	Context context;

	/**
	 * The model shared with the caller; this view writes x, y, scale, angle and thumbnail back
	 * into it.
	 */
	BackgroundItem stickerModel;
	/**
	 * The icon-plus-title composite at the current scale; it is null until renderLabel first runs.
	 */
	private Bitmap labelBitmap;
	private Typeface typeface;
	private Paint bitmapPaint;

	/**
	 * Lower clamp for a zoom drag; maxScale is the upper one, and because it is static and mutable
	 * a change applies to every instance.
	 */
	public static final float MIN_SCALE = 0.3F;

	/**
	 * Indices for getCornerPoint; any other value falls to the left-top corner.
	 */
	public static final int CORNER_LEFT_TOP = 0;

	public static final int CORNER_RIGHT_TOP = 1;

	public static final int CORNER_RIGHT_BOTTOM = 2;

	public static final int CORNER_LEFT_BOTTOM = 3;

	/**
	 * Values of touchMode; ACTION_UP always resets it to MODE_NONE.
	 */
	public static final int MODE_NONE = 0;

	public static final int MODE_DRAG = 1;

	public static final int MODE_ROTATE = 2;

	public static final int MODE_ZOOM = 5;

	public static final int MODE_FLIP = 6;

	public static float maxScale = 3.0F;

	/**
	 * Sticker center in parent coordinates, the same space as lastTouch and currentTouch.
	 */
	private PointF center = new PointF();

	private Drawable rotateIcon;

	private Drawable scaleIcon;

	private Drawable flipIcon;

	/**
	 * Degrees, accumulated without wrapping; updateMatrix rotates by it modulo 360 and draws
	 * anything within ±5 as 0.
	 */
	private float rotation = 0.0F;

	/**
	 * Multiplies the 48dp icon and 12dp text sizes in renderLabel, and is saved to the model by
	 * updatePosition.
	 */
	private float scale = 1.0F;

	private Matrix matrix = new Matrix();

	private Paint borderPaint;

	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * After layoutCorners, the three handle points are the same Point objects as three corners.
	 */
	private Point rotateIconPoint = new Point();

	private Point scaleIconPoint = new Point();

	private Point flipIconPoint = new Point();

	/**
	 * The rotated frame corners in view coordinates; they stay null until layoutCorners runs.
	 */
	private Point cornerLeftTop;

	private Point cornerRightTop;

	private Point cornerRightBottom;

	private Point cornerLeftBottom;

	private int touchMode = 0;

	/**
	 * Pixels between the label bitmap and the dashed frame on each side; also part of the model's
	 * stored x and y.
	 */
	private int framePadding = 8;

	private int borderColor = Color.GRAY;

	/**
	 * A field initializer runs after the super constructor, so getContext() already returns the
	 * context here.
	 */
	private int borderWidth = DensityUtils.dipToPx(getContext(), 1.5F);

	private Path borderPath = new Path();

	/**
	 * Intrinsic size of the rotate icon, applied to all three handles as draw size, hit radius and
	 * view margin.
	 */
	private int iconWidth;

	private int iconHeight;

	/**
	 * Size of the axis-aligned box around the rotated frame; the view is this plus one icon in
	 * each direction.
	 */
	private int boundsWidth;

	private int boundsHeight;

	/**
	 * Last left margin applied; it turns view-local touches into parent coordinates and lets
	 * updatePosition skip unchanged layouts.
	 */
	private int positionX;

	private int positionY;

	private int offsetX;

	private int offsetY;

	/**
	 * When false, the frame and handles are not drawn and touches go to touchListener.
	 */
	boolean handlesVisible = true;

	private GestureListener touchListener;

	EventListener rotateCallback;

	FocusListener touchCallback;

	private LayoutUpdater layoutCallback;

	ContainerChangeListener deleteCallback;

	/**
	 * Both points are in parent coordinates, so finger deltas stay correct while the view itself
	 * moves.
	 */
	private PointF lastTouch = new PointF();

	private PointF currentTouch = new PointF();

	/**
	 * Every constructor stores the context; the model and paints come later from setStickerModel.
	 */
	public FolderStickerView(Context context) {
		this(context, null);
		this.context = context;
	}

	public FolderStickerView(Context paramContext,
			AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
		this.context = paramContext;
	}

	public FolderStickerView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;
	}

	/**
	 * For example, Math.PI / 2 gives 90.
	 */
	public static double radiansToDegrees(double paramDouble) {
		return 180.0D * paramDouble / Math.PI;
	}

	private float distanceBetween(PointF a, PointF b) {
		float dx = b.x - a.x;
		float dy = b.y - a.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The hit radius is half the smaller icon side, e.g. 20 for a 40x40 icon. Circles are tested
	 * rotate, then flip, then zoom, so overlaps go in that order; any other point, even outside
	 * the frame, means drag.
	 */
	private int getTouchMode(float x, float y) {
		PointF touch = new PointF(x, y);
		PointF rotateCenter = new PointF(rotateIconPoint);
		PointF scaleCenter = new PointF(scaleIconPoint);
		PointF flipCenter = new PointF(flipIconPoint);
		float distRotate = distanceBetween(touch, rotateCenter);
		float distScale = distanceBetween(touch, scaleCenter);
		float distFlip = distanceBetween(touch, flipCenter);

		if (distRotate < Math.min(iconWidth / 2, iconHeight / 2))
			return MODE_ROTATE;
		if (distFlip < Math.min(iconWidth / 2, iconHeight / 2))
			return MODE_FLIP;
		if (distScale < Math.min(iconWidth / 2, iconHeight / 2))
			return MODE_ZOOM;
		return MODE_DRAG;
	}

	private Point getCornerPoint(int corner) {
		switch (corner) {
		default:
		case CORNER_LEFT_TOP:
			return cornerLeftTop;
		case CORNER_RIGHT_TOP:
			return cornerRightTop;
		case CORNER_RIGHT_BOTTOM:
			return cornerRightBottom;
		case CORNER_LEFT_BOTTOM:
		}
		return cornerLeftBottom;
	}

	/**
	 * Rotates point about center by degrees and rounds the result to whole
	 * pixels. Because y points down, a positive angle turns clockwise on screen. For example,
	 * center (0,0), point (10,0) and 90 give (0,10). Coinciding points return center itself,
	 * not a copy.
	 */
	public static Point rotatePoint(Point center, Point point,
			float degrees) {

		Point relative = new Point();
		relative.x = (point.x - center.x);
		relative.y = (point.y - center.y);
		double angle = 0;
		Point rotated = new Point();
		double radius = Math.sqrt(relative.x * relative.x
				+ relative.y * relative.y);
		// The branches measure the angle from +x toward +y quarter by quarter. For example,
		// relative (-10,0) takes the second branch: PI/2 + asin(1) = PI.
		if (!(relative.x == 0) || !(relative.y == 0)) {
			if ((relative.x >= 0) && (relative.y >= 0))
				angle = Math.asin(relative.y / radius);
			else if ((relative.x < 0) && (relative.y >= 0))
				angle = Math.PI / 2
						+ Math.asin(Math.abs(relative.x) / radius);
			else if ((relative.x < 0) && (relative.y < 0))
				angle = Math.PI
						+ Math.asin(Math.abs(relative.y) / radius);
			else if ((relative.x >= 0) && (relative.y < 0))
				angle = 3 * Math.PI / 2
						+ Math.asin(relative.x / radius);
			double newAngle = degreesToRadians(radiansToDegrees(angle) + degrees);
			rotated.x = (int) Math.round(radius * Math.cos(newAngle));
			rotated.y = (int) Math.round(radius * Math.sin(newAngle));
			// relative is reused to hold the result, moved back from the center.
			relative.x = (rotated.x + center.x);
			relative.y = (rotated.y + center.y);
			return relative;
		}
		return center;
	}

	/**
	 * Angles within ±5 degrees snap to 0, matching updateMatrix, so nearly straight stickers keep
	 * an axis-aligned frame.
	 */
	private void layoutCorners(int l, int t, int r, int b, float degree) {
		if ((degree <= 5.0f) && (degree >= -5.0f)) {
			degree = 0.0f;
		}

		Point tl = new Point(l, t);
		Point tr = new Point(r, t);
		Point br = new Point(r, b);
		Point bl = new Point(l, b);
		Point c = new Point((l + r) / 2, (t + b) / 2);

		this.cornerLeftTop = rotatePoint(c, tl, degree);
		this.cornerRightTop = rotatePoint(c, tr, degree);
		this.cornerRightBottom = rotatePoint(c, br, degree);
		this.cornerLeftBottom = rotatePoint(c, bl, degree);

		// max and min span the four rotated corners, giving the bounding box.
		int maxX = max(cornerLeftTop.x, cornerRightTop.x, cornerRightBottom.x,
				cornerLeftBottom.x);
		int minX = min(cornerLeftTop.x, cornerRightTop.x, cornerRightBottom.x,
				cornerLeftBottom.x);
		this.boundsWidth = (maxX - minX);

		int maxY = max(cornerLeftTop.y, cornerRightTop.y, cornerRightBottom.y,
				cornerLeftBottom.y);
		int minY = min(cornerLeftTop.y, cornerRightTop.y, cornerRightBottom.y,
				cornerLeftBottom.y);
		this.boundsHeight = (maxY - minY);

		// The offset moves the box so its minimum corner lands at (0,0), and the half-icon margin
		// keeps corner handles inside the view. For example, frame -8..108 at 0°: minX -8, width
		// 116, center 50, offsetX 8, so cornerLeftTop.x = iconWidth/2.
		Point boundsCenter = new Point((maxX + minX) / 2, (maxY + minY) / 2);
		this.offsetX = (this.boundsWidth / 2 - boundsCenter.x);
		this.offsetY = (this.boundsHeight / 2 - boundsCenter.y);

		int xMargin = iconWidth / 2;
		int yMargin = iconHeight / 2;
		this.cornerLeftTop.x += this.offsetX + xMargin;
		this.cornerRightTop.x += this.offsetX + xMargin;
		this.cornerRightBottom.x += this.offsetX + xMargin;
		this.cornerLeftBottom.x = (this.offsetX + xMargin + this.cornerLeftBottom.x);
		this.cornerLeftTop.y += this.offsetY + yMargin;
		this.cornerRightTop.y += this.offsetY + yMargin;
		this.cornerRightBottom.y += this.offsetY + yMargin;
		this.cornerLeftBottom.y = (yMargin + this.offsetY + this.cornerLeftBottom.y);
		// Sharing the corner objects means these handles follow any later change to the corners:
		// rotate at right-top, zoom at right-bottom, flip at left-bottom.
		this.rotateIconPoint = getCornerPoint(CORNER_RIGHT_TOP);
		this.scaleIconPoint = getCornerPoint(CORNER_RIGHT_BOTTOM);
		this.flipIconPoint = getCornerPoint(CORNER_LEFT_BOTTOM);

	}

	/**
	 * For example, 180 gives Math.PI.
	 */
	public static double degreesToRadians(double paramDouble) {
		return Math.PI * paramDouble / 180.0D;
	}

	/**
	 * Needs stickerModel and labelBitmap already set, because updateMatrix at the end reads the
	 * label size and model. iconWidth is set before that call because layoutCorners uses it as the
	 * margin.
	 */
	private void initPaints() {
		borderPaint = new Paint();
		this.borderPaint.setAntiAlias(true);
		this.borderPaint.setColor(borderColor);
		this.borderPaint.setStrokeWidth(borderWidth);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		// Dashes 15 px long with 15 px gaps, starting at phase 1.
		DashPathEffect effect = new DashPathEffect(new float[] { 15f, 15f, 15f,
				15f }, 1);
		borderPaint.setPathEffect(effect);
		bitmapPaint = new Paint();
		this.bitmapPaint.setAntiAlias(true);
		this.bitmapPaint.setAlpha(this.stickerModel.alpha);
		// Handle drawables load once and are reused on later calls.
		if (this.rotateIcon == null)
			this.rotateIcon = getContext().getResources().getDrawable(
					R.drawable.sticker_rotate_handle);
		if (this.scaleIcon == null) {
			this.scaleIcon = getContext().getResources().getDrawable(
					R.drawable.sticker_zoom_handle);
		}
		if (this.flipIcon == null) {
			this.flipIcon = getContext().getResources().getDrawable(
					R.drawable.sticker_flip_handle);
		}
		this.iconWidth = this.rotateIcon.getIntrinsicWidth();
		this.iconHeight = this.rotateIcon.getIntrinsicHeight();
		updateMatrix();
	}

	/**
	 * The frame is the label extended by framePadding on every side and rotated by rotation. For
	 * example, a 100x80 label at 0° gives frame -8..108, offsetX 8, and the bitmap drawn at x = 8
	 * + iconWidth/2, 8 px inside the frame corner at iconWidth/2.
	 */
	final void updateMatrix() {		 
		int width = labelBitmap.getWidth();
		int height = labelBitmap.getHeight();
		layoutCorners(-framePadding, -framePadding, width + framePadding,
				height + framePadding, rotation);
		// setScale(1,1) resets the matrix before the rotate and translate are added again.
		matrix.setScale(1.0F, 1.0F);
		if (rotation <= 5.0F && rotation >= -5.0F ){
			matrix.postRotate(0, width / 2, height / 2);
		} else {
			matrix.postRotate(this.rotation % 360.0F, width / 2, height / 2);			
		}
		matrix.postTranslate(offsetX + iconWidth / 2, offsetY + iconHeight / 2);
		// The model receives the unwrapped rotation cut to an int, e.g. 372.6 becomes 372.
		stickerModel.angle = (int)rotation;		
		// Redrawing also repositions the view, because onDraw calls updatePosition.
		invalidate();
	}

	/**
	 * Builds the label from the model's thumbnail, title, color, shadow and the current typeface
	 * and scale; the result replaces labelBitmap, so updateMatrix must follow to refit the frame.
	 */
	final void renderLabel() {
		Bitmap thumbnail = ((BackgroundItem) stickerModel).thumbnail;
		// These locals shadow the handle-size fields and size only the thumbnail, e.g. 96x96 px at
		// 48dp, density 2 and scale 1.
		int iconWidth = (int) (DensityUtils.dipToPx(context, 48.0F) * scale);
		int iconHeight = (int) (DensityUtils.dipToPx(context, 48.0F) * scale);
		Bitmap iconBitmap = BitmapUtils.resizeBitmap(thumbnail, iconWidth, iconHeight);
		float textSize = DensityUtils.dipToPx(this.context, 12.0F) * this.scale;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		// A hidden label or empty title is drawn in transparent color but keeps its text row, so
		// the sticker size does not change.
		if ((!stickerModel.visible)
				|| (TextUtils.isEmpty(((BackgroundItem) stickerModel).title))) {
			paint.setColor(Color.TRANSPARENT);
			if (this.stickerModel.showShadow) {
				paint.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
			}
		} else {
			paint.setColor(this.stickerModel.color);
			if (this.stickerModel.showShadow) {
				paint.setShadowLayer(1f, 4f, 4f, this.stickerModel.shadowColor);
			}
		}
		paint.setTypeface(typeface);
		// An empty title still gets a bitmap 1 px wide, since a zero width makes createBitmap throw.
		int width = Math.max(1, (int) paint.measureText(stickerModel.title));
		// The text row is the font's top-to-bottom extent, which the baseline below centres.
		int height = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;

		Bitmap titleBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Rect tempRect = new Rect(0, 0, width, height);
		Canvas tempCanvas = new Canvas(titleBitmap);
		Paint.FontMetricsInt tempMetricsInt = paint.getFontMetricsInt();
		// Since height equals bottom minus top, this reduces to -top. For example, top -15 and
		// bottom 4 give height 19 and baseline 15.
		int offsetY = (tempRect.top + (tempRect.bottom - tempRect.top
				- tempMetricsInt.bottom + tempMetricsInt.top) / 2)
				- tempMetricsInt.top;
		paint.setTextAlign(Paint.Align.CENTER);
		tempCanvas.drawText(stickerModel.title, tempRect.centerX(), offsetY,
				paint);
		// For example, a 96 px icon and 150 px title give a 150 px wide label, 5 + 19 + 96 px
		// tall, with both parts centered.
		int bitmapWidth = Math.max(width, iconWidth);
		int outBitmapHeight = 5 + (height + iconHeight);
		labelBitmap = Bitmap.createBitmap(bitmapWidth, outBitmapHeight,
				Bitmap.Config.ARGB_8888);
		Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas canvas = new Canvas(labelBitmap);
		canvas.drawBitmap(iconBitmap, (labelBitmap.getWidth() - iconWidth)
				/ 2, 0, drawPaint);
		canvas.drawBitmap(titleBitmap, (labelBitmap.getWidth() - width)
				/ 2, 5 + iconHeight, drawPaint);
	}

	/**
	 * Sorts the fresh varargs array through its list view and returns the last element; with no
	 * arguments get(-1) throws.
	 */
	public int max(Integer... paramVarArgs) {
		List localList = Arrays.asList(paramVarArgs);
		Collections.sort(localList);
		return ((Integer) localList.get(-1 + localList.size())).intValue();
	}

	/**
	 * Needs layoutParams and layoutCallback set. For example, center (200,300), bounds 116x96 and
	 * a 40 px icon give a 156x136 view at left 122, top 232.
	 */
	public void updatePosition() {
		int width = this.boundsWidth + this.iconWidth;
		int height = this.boundsHeight + this.iconHeight;
		int left = (int) (this.center.x - width / 2);
		int top = (int) (this.center.y - height / 2);
		if ((this.positionX != left) || (this.positionY != top)) {
			this.positionX = left;
			this.positionY = top;
			this.layoutParams.leftMargin = this.positionX;
			this.layoutParams.topMargin = this.positionY;
			this.layoutParams.width = width;
			this.layoutParams.height = height;
			this.layoutCallback.updateLayout(this, this.layoutParams);
			// The model stores the view's top-left plus half an icon and framePadding, and the
			// scale, which setStickerModel reads back.
			this.stickerModel.x = (this.positionX + this.iconWidth / 2 + this.framePadding);
			this.stickerModel.y = (this.positionY + this.iconHeight / 2 + this.framePadding);
			this.stickerModel.scale = this.scale;
			// layout() moves the view at once, without waiting for the parent's next layout pass.
			layout(left, top, width + left, height + top);
		}
	}

	@Override
	public void setBitmap(Bitmap bitmap) {
		stickerModel.thumbnail = bitmap;
		renderLabel();
		updateMatrix();
	}

	public void setStickerLayoutParams(
			RelativeLayout.LayoutParams paramLayoutParams) {
		this.layoutParams = paramLayoutParams;
	}

	public void setRotateCallback(EventListener paramEventListener) {
		this.rotateCallback = paramEventListener;
	}

	public void setFocusListener(FocusListener paramTouchCallback) {
		this.touchCallback = paramTouchCallback;
	}

	public void setGestureCallback(GestureListener paramGestureListener) {
		this.touchListener = paramGestureListener;
	}

	public void setLayoutCallback(LayoutUpdater paramLayoutUpdater) {
		this.layoutCallback = paramLayoutUpdater;
	}

	public void setDeleteCallback(ContainerChangeListener paramContainerChangeListener) {
		this.deleteCallback = paramContainerChangeListener;
	}

	public void setAttachment(FolderInfo paramObject) {
		this.stickerModel.folder = paramObject;
		ThemeConfigUtils.putFolderInfo(this.stickerModel,
				this.stickerModel.folder);
	}

	/**
	 * Scale and typeface are set before renderLabel, which reads both, and rotation is set before
	 * initPaints, whose updateMatrix uses it. Click and long-click listeners are installed again
	 * on each call.
	 */
	public void setStickerModel(BackgroundItem paramStickerModel) {
		this.stickerModel = paramStickerModel;
		this.scale = this.stickerModel.scale;
		if (TextUtils.isEmpty(paramStickerModel.font)) {
			this.typeface = Typeface.DEFAULT;
		} else {
			this.typeface = FontUtils.getTypeface(context, paramStickerModel.font);
		}
		this.renderLabel();
		// A rotated copy of the label has the size of the rotated bounding box, so half of it puts
		// center at the middle of that box.
		Matrix matrix = new Matrix();
		matrix.postRotate(stickerModel.angle, labelBitmap.getWidth() / 2,
				labelBitmap.getHeight() / 2);
		Bitmap bitmap = Bitmap.createBitmap(labelBitmap, 0, 0,
				labelBitmap.getWidth(), labelBitmap.getHeight(), matrix, true);
		this.center.x = ((float) this.stickerModel.x + bitmap.getWidth()
				/ 2.0f);
		this.center.y = ((float) this.stickerModel.y + bitmap.getHeight()
				/ 2.0f);
		this.rotation = stickerModel.angle;
		this.initPaints();

		setOnClickListener(new FolderStickerClickListener(this));
		setOnLongClickListener(new FolderStickerLongClickListener(this));

	}

	public void setComponentName(String pkgName, String className) {
		this.stickerModel.component = new ComponentName(pkgName, className);
		ThemeConfigUtils.putComponentName(this.stickerModel,
				this.stickerModel.component);
	}

	/**
	 * The invalidate redraws the view with or without the frame and handles.
	 */
	public void setHandlesVisible(boolean paramBoolean) {
		this.handlesVisible = paramBoolean;
		invalidate();
	}

	/**
	 * Sorts the fresh varargs array and returns the first element; with no arguments get(0)
	 * throws.
	 */
	public int min(Integer... paramVarArgs) {
		List localList = Arrays.asList(paramVarArgs);
		Collections.sort(localList);
		return ((Integer) localList.get(0)).intValue();
	}
	
	/**
	 * Swaps in a new model but keeps this view's center, scale and rotation; updateMatrix then
	 * writes the current angle into it. Needs initPaints already run, because bitmapPaint must
	 * exist.
	 */
	public void bindModel(BackgroundItem model) {				
		stickerModel = model;
		bitmapPaint.setAlpha(this.stickerModel.alpha);
		if (TextUtils.isEmpty(stickerModel.font)) {
			typeface = Typeface.DEFAULT;
		} else {
			this.typeface = FontUtils.getTypeface(context, stickerModel.font);
		}
		renderLabel();
		updateMatrix();
		LauncherUtils.getInstance(context).refresh();
	}

	public boolean isHandlesVisible() {
		return this.handlesVisible;
	}
	
	/**
	 * Builds a popup with four items in order: style, icon, adjust and delete. Each item has a
	 * string label, a selector drawable and a listener that receives this view and the popup.
	 */
	protected void showMenu() {
		
		MenuPopup menu = new MenuPopup(this);
		
        MenuItem editItem = new MenuItem();
        editItem.setText(context.getString(R.string.quickaction_style));
        editItem.setDrawableFromResource(R.drawable.action_style_selector, context);
        FolderStickerEditListener editListener = new FolderStickerEditListener(FolderStickerView.this, menu);
        editItem.setClickListener(editListener);        
        menu.addItem(editItem);
        
        MenuItem removeItem = new MenuItem();
        removeItem.setText(context.getString(R.string.quickaction_icon));
        removeItem.setDrawableFromResource(R.drawable.action_icon_selector, context);
        FolderStickerRemoveListener removeListener = new FolderStickerRemoveListener(FolderStickerView.this, menu);
        removeItem.setClickListener(removeListener);
        menu.addItem(removeItem);
        
        MenuItem selectItem = new MenuItem();
        selectItem.setText(context.getString(R.string.quickaction_adjust));
        selectItem.setDrawableFromResource(R.drawable.action_adjust_selector, context);
        FolderStickerSelectListener selectListener = new FolderStickerSelectListener(FolderStickerView.this, menu);
        selectItem.setClickListener(selectListener);
        menu.addItem(selectItem);
        
        MenuItem openItem = new MenuItem();
        openItem.setText(context.getString(R.string.quickaction_delete));
        openItem.setDrawableFromResource(R.drawable.action_delete_selector, context);
        FolderStickerOpenListener openListener = new FolderStickerOpenListener(FolderStickerView.this, menu);
        openItem.setClickListener(openListener);
        menu.addItem(openItem);
        
        menu.showAtPosition();
		
	}

	@Override
	protected void onDraw(Canvas paramCanvas) {
		// Runs first so that rotate and zoom, which only invalidate, still resize and move the
		// view.
		updatePosition();
		super.onDraw(paramCanvas);
		if (labelBitmap == null)
			return;
		paramCanvas.drawBitmap(labelBitmap, matrix, bitmapPaint);
		if (!handlesVisible)
			return;
		// The closed dashed outline passes through the four rotated corners.
		borderPath.reset();
		borderPath.moveTo(this.cornerLeftTop.x, this.cornerLeftTop.y);
		borderPath.lineTo(this.cornerRightTop.x, this.cornerRightTop.y);
		borderPath.lineTo(this.cornerRightBottom.x, this.cornerRightBottom.y);
		borderPath.lineTo(this.cornerLeftBottom.x, this.cornerLeftBottom.y);
		borderPath.lineTo(this.cornerLeftTop.x, this.cornerLeftTop.y);
		paramCanvas.drawPath(this.borderPath, this.borderPaint);
		// Each handle is drawn as an icon-sized box centered on its corner point.
		this.rotateIcon.setBounds(this.rotateIconPoint.x - this.iconWidth / 2,
				this.rotateIconPoint.y - this.iconHeight / 2, this.rotateIconPoint.x
						+ this.iconWidth / 2, this.rotateIconPoint.y
						+ this.iconHeight / 2);
		this.rotateIcon.draw(paramCanvas);
		this.scaleIcon.setBounds(this.scaleIconPoint.x - this.iconWidth / 2,
				this.scaleIconPoint.y - this.iconHeight / 2, this.scaleIconPoint.x
						+ this.iconWidth / 2, this.scaleIconPoint.y
						+ this.iconHeight / 2);
		this.scaleIcon.draw(paramCanvas);
		this.flipIcon.setBounds(this.flipIconPoint.x - this.iconWidth / 2,
				this.flipIconPoint.y - this.iconHeight / 2, this.flipIconPoint.x
						+ this.iconWidth / 2, this.flipIconPoint.y
						+ this.iconHeight / 2);
		this.flipIcon.draw(paramCanvas);
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		
		//控制当lock_homescreen打开时，launcher的点击事件触发lock event
		if ( (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
				&& FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false) 
				){
			LauncherUtils.getInstance(context).showLockedTip(FolderStickerView.class.getSimpleName());
		}
		
		// With handles hidden, the gesture listener sees the event first, then normal View
		// handling runs so click and long-click listeners can fire.
		if (!this.handlesVisible) {
			if (this.touchListener != null)
				this.touchListener.onTouch(paramMotionEvent);
			return super.onTouchEvent(paramMotionEvent);
		}
		
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point is stored in parent coordinates, while the mode is found in view
			// coordinates, where the handle points live.
			this.lastTouch.set(paramMotionEvent.getX() + this.positionX,
					paramMotionEvent.getY() + this.positionY);
			this.touchMode = getTouchMode(paramMotionEvent.getX(),
					paramMotionEvent.getY());
			break;
		case MotionEvent.ACTION_UP:
			// flip only when the touch is released over the flip handle it started on
			if (this.touchMode == MODE_FLIP && this.touchMode == getTouchMode(paramMotionEvent.getX(),
					paramMotionEvent.getY())) {
				// Mirrors the thumbnail in the model and rebuilds the label and matrix.
				Bitmap flipped = BitmapUtils.flipBitmap(this.stickerModel.thumbnail);
				this.stickerModel.thumbnail = flipped;
				renderLabel();
				updateMatrix();
				this.touchMode = MODE_NONE;
				return true;
			}
			this.touchMode = MODE_NONE;
			break;
		case MotionEvent.ACTION_MOVE:

			// Converts to parent coordinates to match center and lastTouch.
			this.currentTouch.set(paramMotionEvent.getX() + this.positionX,
					paramMotionEvent.getY() + this.positionY);
			if (this.touchMode == MODE_ROTATE) {
				// Law of cosines: these are side lengths, and the result is the angle at center
				// between the last and current touch. cosine is capped at 1 to keep acos defined. The
				// cross-product sign sets the direction. For example, center (0,0), last (10,0)
				// and current (0,10) give cosine = 0, so 90°, and a positive cross product, so +90.
				double angP0toP1 = distanceBetween(this.center, this.lastTouch);
				double angP0toP2 = distanceBetween(this.lastTouch,
						this.currentTouch);
				double angP0toP3 = distanceBetween(this.center,
						this.currentTouch);
				double cosine = (angP0toP1 * angP0toP1 + angP0toP3 * angP0toP3 - angP0toP2
						* angP0toP2)
						/ (2.0D * angP0toP1 * angP0toP3);
				if (cosine >= 1.0D) {
					cosine = 1.0D;
				}
				float angle = (float) radiansToDegrees(Math.acos(cosine));
				PointF cent2twoPoint1 = new PointF(this.lastTouch.x
						- this.center.x, this.lastTouch.y - this.center.y);
				PointF cent2twoPoint2 = new PointF(this.currentTouch.x
						- this.center.x, this.currentTouch.y - this.center.y);
				if (cent2twoPoint1.x * cent2twoPoint2.y
						- cent2twoPoint1.y * cent2twoPoint2.x < 0.0F)
					angle = -angle;
				this.rotation = (angle + this.rotation);
				updateMatrix();
			} else if (this.touchMode == MODE_ZOOM) {
				// Dividing by scale gives the label's half size at scale 1. For example, 100x80
				// gives 50 and 40 and a half diagonal of about 64.03, so a finger 128 px from
				// center sets scale 2.0 before clamping to MIN_SCALE..maxScale.
				int offsetX = (int) (this.labelBitmap.getWidth() / this.scale / 2.0F);
				int offsetY = (int) (this.labelBitmap.getHeight() / this.scale / 2.0F);
				float halfDiagonal = (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
				float newScale = distanceBetween(this.center, this.currentTouch) / halfDiagonal;
				if (newScale <= MIN_SCALE)
					newScale = MIN_SCALE;
				else if (newScale >= maxScale)
					newScale = maxScale;
				System.out.println("mScale---------------:" + newScale);
				this.scale = newScale;
				renderLabel();
				updateMatrix();
			} else if (this.touchMode == MODE_DRAG) {
				// Moves center by the finger delta, then repositions the view at once.
				this.center.x = (this.center.x + this.currentTouch.x - this.lastTouch.x);
				this.center.y = (this.center.y + this.currentTouch.y - this.lastTouch.y);
				updatePosition();
			}
			// Updating lastTouch on every move keeps drag deltas and rotation angles incremental.
			// The case then falls into default's break.
			this.lastTouch.set(this.currentTouch);
		default:
			break;
		}
		// While handles are visible, every event is consumed so the rest of the gesture keeps
		// arriving here.
		return true;
	}
}
