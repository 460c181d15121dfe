/*
 * Renders a clock sticker for the launcher from a TimeStickerModel and lets the user move, rotate
 * and resize it. setStyle reads the size, angle, position and style number from the model and
 * renders one of twelve layouts into an offscreen bitmap; initPaints and refreshTransform then
 * build the matrix, the rotated corner box and the handle positions. onDraw paints that bitmap
 * through the matrix and, in edit mode, adds a dashed border with rotate and scale handles.
 * onTouchEvent picks move, rotate or scale from where the finger lands and writes the result back
 * into the same model fields. updateLayout keeps the view's margins and size on the box around
 * center, and window visibility starts or stops a handler tick and a screen on/off receiver.
 */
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
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.jalrira.launcher.fancy.popup.MenuItem;
import com.jalrira.launcher.fancy.popup.MenuPopup;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.TimeStickerModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.util.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Two coordinate frames are in play: center, downPoint and movePoint are in the parent's
 * coordinates, while the corners, handle positions and transform are local to this view and
 * shifted by half a handle so the handles fit inside its bounds.
 */
public class TimeStickerView extends View {
    /**
     * Message code posted to tickHandler by startTicking and applyModel; stopTicking removes every
     * pending message with this code.
     */
    static final int MSG_TICK = 300;

    /**
     * Touch mode for the scale handle; the value only has to differ from modeNone, modeMove and
     * modeRotate (0, 1 and 2), which touchMode is compared against.
     */
    public static final int MODE_SCALE = 5;
    // 当zoom时，控制缩放范围
    private final float minScale = 0.4f;
    /**
     * Upper clamp for scale, applied both when a model is loaded in setStyle and while the scale
     * handle is dragged; minScale is applied only while dragging.
     */
    private float maxScale = 2.0f;

    Context context;
    /**
     * Model that feeds the drawing and also receives the edited angle, text sizes, style number
     * and position back.
     */
    TimeStickerModel style;

    private final int styleNone = 0;
    private final int styleOne = 1;
    private final int styleTwo = 2;
    private final int styleThree = 3;
    /**
     * Pixels added around the bitmap on every side before the rotated box is computed, so the
     * dashed border does not touch the content.
     */
    private final int defaultPadding = 8;
    private final int defaultColor = Color.GRAY;
    private final float initialScale = 1.0f;
    private final float initialRotation = 0.0f;
    private Typeface typeface;

    /**
     * Sticker center in the parent's coordinates; drags move it, and rotate and scale gestures
     * measure distances and angles from it.
     */
    private PointF center = new PointF();
    /**
     * Accumulated angle in degrees, clockwise on screen because y grows downward; it is not
     * wrapped into 0..360.
     */
    private float rotation = 0f;
    /**
     * Multiplier on the resource text sizes; 1 renders at R.dimen.time_sticker_text_size, and
     * every draw method multiplies its sizes by it.
     */
    private float scale = 1f;
    /**
     * Maps canvasBitmap into view coordinates: rotation about the bitmap's own center, then a
     * shift by the box offset plus half a handle.
     */
    private Matrix transform = new Matrix();

    /**
     * Rotated corners of the padded bitmap in view coordinates, set by updateCorners and read by
     * onDraw for the border path.
     */
    private Point cornerTopLeft;
    private Point cornerTopRight;
    private Point cornerBottomRight;
    private Point cornerBottomLeft;

    /**
     * Centers of the rotate and scale handles; after updateCorners they are the very same objects
     * as the top-right and bottom-right corners.
     */
    private Point rotateHandlePos = new Point();
    private Point scaleHandlePos = new Point();

    private Path borderPath = new Path();
    private Drawable rotateHandle;
    private Drawable scaleHandle;

    private final int modeNone = 0;
    private final int modeMove = 1;
    private final int modeRotate = 2;
    /**
     * Set on ACTION_DOWN by hitTestMode and reset on ACTION_UP; each ACTION_MOVE acts on whichever
     * mode is held.
     */
    private int touchMode = modeNone;

    private int padding = defaultPadding;
    private int borderColor = Color.GRAY;
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    private int borderWidth = DensityUtils.dipToPx(getContext(), 1.5f);
    /**
     * Intrinsic size of the rotate drawable, shared by both handles; zero until initPaints runs,
     * which makes the hit radius zero as well.
     */
    private int handleWidth;
    private int handleHeight;

    /**
     * Strings captured in setStyle and reused by every redraw, so the shown time only changes when
     * these fields are set again; style 7 is the one case that fetches fresh text on redraw.
     */
    String timeText;
    String secondaryText;
    /**
     * Layout number from the model; each switch over it maps 0 to 11 to the same draw method, and
     * other values draw nothing.
     */
    int styleType;

    // 用于canvas绘制
    private Paint textPaint;
    private Paint subTextPaint;
    private Paint borderPaint;
    /**
     * Offscreen rendering of the current layout; each draw method replaces it, and
     * refreshTransform sizes the box from its width and height.
     */
    private Bitmap canvasBitmap;
    private int textSize;
    private int subTextSize;
    /**
     * Shift that moves the rotated box so its left and top edges land at zero, computed in
     * updateCorners and reused by the matrix.
     */
    private int offsetX;
    private int offsetY;

    /**
     * Width and height of the axis-aligned box around the rotated, padded bitmap; updateLayout
     * adds one handle size to each to size the view.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Left and top margins last applied by updateLayout, in parent coordinates; touch points are
     * offset by them to reach the parent frame.
     */
    private int positionX;
    private int positionY;

    FocusListener changeListener;
    ContainerChangeListener updateListener;
    private LayoutUpdater layoutListener;
    /**
     * updateLayout writes margins and size into this object whenever the position changes, so it
     * has to be set through setParams before the first draw.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Receives raw touch events only while the sticker is not editable.
     */
    private GestureListener touchDelegate;
    EventListener eventListener;
    private BroadcastReceiver screenReceiver;
    /**
     * Switches between edit handling (border, handles, drag gestures) and plain click handling;
     * starts in edit mode.
     */
    boolean editable = true;

    /**
     * Last touch point in parent coordinates; after each move it is reset to movePoint, so every
     * move step is measured from the previous one rather than from the first press.
     */
    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();

    /**
     * Guards startTicking so only one tick chain is started at a time.
     */
    boolean tickRunning = false;
    /**
     * A Handler built with only a callback binds to the looper of the thread that constructs the
     * view; its messages go to TimeStickerHandlerCallback, which is given this view.
     */
    Handler tickHandler = new Handler(new TimeStickerHandlerCallback(this));

    public TimeStickerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TimeStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Both shorter constructors end here; the screen receiver is created once per view and
     * registered later, in setStyle and whenever the window becomes visible.
     */
    public TimeStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenReceiver = new TimeStickerScreenReceiver(this);
        this.context = context;
    }

    /**
     * Sorts a list backed by the varargs array and returns its first element; e.g. minOf(3, -2, 7)
     * sorts to [-2, 3, 7] and returns -2.
     */
    private int minOf(Integer... numbers) {
        List<Integer> sorted = Arrays.asList(numbers);
        Collections.sort(sorted);
        return sorted.get(0);
    }

    /**
     * Same sort as minOf but returns the last element; e.g. maxOf(3, -2, 7) returns 7.
     */
    private int maxOf(Integer... numbers) {
        List<Integer> sorted = Arrays.asList(numbers);
        Collections.sort(sorted);
        return sorted.get(sorted.size() - 1);
    }

    /**
     * Converters used by rotatePoint and the rotate gesture; 180 degrees corresponds to PI
     * radians.
     */
    private double toDegrees(double radians) {
        return (radians * 180) / Math.PI;
    }

    private double toRadians(double angle) {
        return Math.PI * angle / 180.0;
    }

    /**
     * Euclidean distance; e.g. (0,0) to (3,4) gives 5.
     */
    private float distance(PointF p1, PointF p2) {
        float dx = (p2.x - p1.x);
        float dy = (p2.y - p1.y);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * x and y are view-local, the frame the handle centers use. A hit means closer than half the
     * smaller handle side, with integer division: a 48x40 handle gives a radius of 20 px. The
     * rotate handle is tested first, so where both circles overlap rotation wins; every other
     * point, inside the box or not, starts a move.
     */
    private int hitTestMode(float x, float y) {
        PointF mp = new PointF(x, y);
        PointF rotP = new PointF(rotateHandlePos);
        PointF scaP = new PointF(scaleHandlePos);

        float tor = distance(mp, rotP);
        float tos = distance(mp, scaP);

        // 落在旋转handle上则旋转，落在缩放handle上则缩放，否则平移
        if (tor < Math.min(handleWidth / 2, handleHeight / 2)) {
            return modeRotate;
        } else if (tos < Math.min(handleWidth / 2, handleHeight / 2)) {
            return MODE_SCALE;
        } else {
            return modeMove;
        }
    }

    /**
     * 计算point绕center旋转angle角度后的点
     */
    private Point rotatePoint(Point center, Point point, float angle) {
        // Works in polar form: find the point's angle alpha from the positive x axis, add angle,
        // and rebuild the point from the radius c. Because screen y grows downward, a positive
        // angle turns clockwise on screen.
        Point newPoint = new Point();
        Point retPoint = new Point();
        double cosValue;
        double sinValue;
        // 相对旋转中心的坐标
        newPoint.x = point.x - center.x;
        newPoint.y = point.y - center.y;

        // Distance from the pivot, kept unchanged by the rotation.
        double c = Math.sqrt(newPoint.x * newPoint.x + newPoint.y * newPoint.y);
        double alpha;
        if (newPoint.x == 0 && newPoint.y == 0) {
            // A point on the pivot returns the pivot object itself, not a new Point.
            return center;
        } else if (newPoint.x >= 0 && newPoint.y >= 0) {// 第一象限
            // Case x >= 0 and y >= 0: alpha lies in 0..PI/2; e.g. (10,0) gives 0 and (0,10) gives
            // PI/2.
            alpha = Math.asin(newPoint.y / c);
        } else if (newPoint.x < 0 && newPoint.y >= 0) {// 第二象限
            // Case x < 0 and y >= 0: PI/2 plus the angle past the y axis; e.g. (-10,0) gives PI/2
            // + asin(1) = PI.
            alpha = (Math.PI / 2) + Math.asin(Math.abs(newPoint.x) / c);
        } else if (newPoint.x < 0 && newPoint.y < 0) {// 第三象限
            // Case x < 0 and y < 0: e.g. (-10,-10) has c about 14.14 and gives PI + asin(10/14.14)
            // = PI + PI/4, which is 225 degrees.
            alpha = Math.PI + Math.asin(Math.abs(newPoint.y) / c);
        } else {// 第四象限
            // Remaining case x >= 0 and y < 0: e.g. (0,-10) gives 3PI/2 and (10,-10) gives 3PI/2 +
            // PI/4, which is 315 degrees.
            alpha = (Math.PI * 3 / 2) + Math.asin(newPoint.x / c);
        }
        double degree = toDegrees(alpha);
        // Worked example: pivot (0,0), point (10,0), angle 90. Alpha is 0, theta is 90 degrees,
        // cos 0 and sin 1, so the result is (0,10), straight below the pivot on screen.
        double theta = toRadians(degree + angle);
        cosValue = Math.cos(theta);
        sinValue = Math.sin(theta);
        // Coordinates are rounded to whole pixels before the pivot is added back.
        retPoint.x = (int) Math.round(c * cosValue);
        retPoint.y = (int) Math.round(c * sinValue);

        retPoint.x += center.x;
        retPoint.y += center.y;

        return retPoint;
    }

    /**
     * 1. 获取现有未旋转内容的四个点
     * 2. 针对这四个点，分别以中心旋转rotation得到四个边界点
     * 3. 通过四个边界点的x,y各自比大小,得到内容的宽高
     * 边界点再按handle尺寸的一半平移，为旋转和缩放用的handle留出空间.
     */
    private void updateCorners(int left, int top, int right, int bottom, float rotation) {
        // Angles within 5 degrees of zero snap to an unrotated box; refreshTransform applies the
        // same band to the matrix, so border and bitmap agree. Only the band around 0 snaps, so
        // 358 degrees stays rotated.
        if (rotation <= 5f && rotation >= -5f) {
            rotation = 0f;
        }

        Point p1 = new Point(left, top);
        Point p2 = new Point(right, top);
        Point p3 = new Point(right, bottom);
        Point p4 = new Point(left, bottom);
        // Pivot is the middle of the padded rectangle, which is also the bitmap center because the
        // padding is the same on all four sides.
        Point anchor = new Point((left + right) / 2, (top + bottom) / 2);

        cornerTopLeft = rotatePoint(anchor, p1, rotation);
        cornerTopRight = rotatePoint(anchor, p2, rotation);
        cornerBottomRight = rotatePoint(anchor, p3, rotation);
        cornerBottomLeft = rotatePoint(anchor, p4, rotation);

        // The axis-aligned bounds of the four rotated corners give the box width here and the box
        // height below.
        final int cornerRight = maxOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        final int cornerLeft = minOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        contentWidth = cornerRight - cornerLeft;

        final int cornerBottom = maxOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        final int cornerTop = minOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        contentHeight = cornerBottom - cornerTop;

        // 通过上面的四个点计算出内容的偏移

        final Point contextCenter = new Point((cornerRight + cornerLeft) / 2, (cornerBottom + cornerTop) / 2);
        // Worked example for a 100x40 bitmap, padding 8, no rotation: the rectangle is (-8,-8) to
        // (108,48), the box is 116x56 with center (50,20), so offsetX = 58 - 50 = 8 and offsetY =
        // 28 - 20 = 8, which moves the top-left corner to (0,0).
        offsetX = (contentWidth / 2 - contextCenter.x);
        offsetY = (contentHeight / 2 - contextCenter.y);

        // 偏移用于调整控制区域位置
        int offsetWidth = handleWidth / 2;
        int offsetHeight = handleHeight / 2;

        // 调整四个角的位置
        cornerTopLeft.x += offsetWidth + offsetX;
        cornerTopRight.x += offsetWidth + offsetX;
        cornerBottomRight.x += offsetWidth + offsetX;
        cornerBottomLeft.x += offsetWidth + offsetX;

        cornerTopLeft.y += offsetHeight + offsetY;
        cornerTopRight.y += offsetHeight + offsetY;
        cornerBottomRight.y += offsetHeight + offsetY;
        cornerBottomLeft.y += offsetHeight + offsetY;

        // The handles share the corner objects, so anything that later moves these corners moves
        // the handles too.
        rotateHandlePos = getCorner(1);
        scaleHandlePos = getCorner(2);

    }

    // ┌ -> tl
    // ┐ -> tr
    // ┘ -> br
    // └ -> bl
    private Point getCorner(int type) {
        switch (type) {
            case 0:
                return cornerTopLeft;
            case 1:
                return cornerTopRight;
            case 2:
                return cornerBottomRight;
            case 3:
                return cornerBottomLeft;
            default:
                return cornerTopLeft;
        }
    }

    /**
     * 显示文字
     */
    final void drawStackedText(String timeText, String dateText) {
        // Paints are rebuilt on each call: size is the resource size times scale, with the model's
        // color, alpha, optional shadow and typeface. setAlpha after setColor replaces the alpha
        // of the model color.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(textSize * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(subTextSize * scale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        // Line height is taken as the advance width of one CJK glyph, roughly one em, instead of
        // from font metrics; the same trick appears in the other text layouts.
        int textWidth = (int) textPaint.measureText(timeText);
        int textHeight = (int) textPaint.measureText("测");

        int subTextWidth = (int) subTextPaint.measureText(dateText);
        int subTextHeight = (int) subTextPaint.measureText("测");

        int globalWidth;
        // Bitmap width is the wider of the two lines, so the narrower one is centered under or
        // over it.
        if (textWidth > subTextWidth) {
            globalWidth = textWidth;
        } else {
            globalWidth = subTextWidth;
        }

        // Height is both line heights plus a 7 dp gap that grows and shrinks with scale.
        int globalHeight = (int) (textHeight + subTextHeight + DensityUtils.dipToPx(context, 7) * scale);

        canvasBitmap = Bitmap.createBitmap(globalWidth, globalHeight, Bitmap.Config.ARGB_8888);
        Rect localRect = new Rect(0, 0, globalWidth, textHeight);
        // The second line's rect also takes the gap, so the sub text is centered in the lower part
        // including it.
        Rect subRect = new Rect(0, textHeight, globalWidth, (int) (textHeight + subTextHeight + DensityUtils.dipToPx(context, 7) * scale));

        Canvas canvas = new Canvas(canvasBitmap);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers text vertically in the rect: top + (rect height - (metrics bottom - metrics
        // top)) / 2 - metrics top. E.g. a 60 px rect with top -56 and bottom 14 gives 0 + (60 -
        // 70) / 2 + 56 = 51.
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        Paint.FontMetricsInt fontMetricsSub = subTextPaint.getFontMetricsInt();
        int baseLineSub = subRect.top + (subRect.bottom - subRect.top - fontMetricsSub.bottom + fontMetricsSub.top) / 2 - fontMetricsSub.top;

        // With center alignment the x handed to drawText is the middle of the text, so both lines
        // center on the bitmap.
        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(timeText, localRect.centerX(), baseline, textPaint);
        canvas.drawText(dateText, subRect.centerX(), baseLineSub, subTextPaint);
    }

    /**
     * 显示单行分割文字
     */
    final void drawSplitRow(String timeText, String dateText) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(textSize * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(subTextSize * scale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        // Needs a colon in timeText and a double space in dateText; without them index 1 throws
        // ArrayIndexOutOfBoundsException. Hours and minutes form the left column, and the two date
        // parts go on the right in swapped order: the second part on the top row, the first on the
        // bottom.
        String left = timeText.split("\\:")[0];
        String right = timeText.split("\\:")[1];
        String left2 = dateText.split("  ")[0];
        String right2 = dateText.split("  ")[1];

        int textWidthLeft1 = (int) textPaint.measureText(left);
        int textWidthRight1 = (int) textPaint.measureText(right);
        int textWidthLeft2 = (int) subTextPaint.measureText(left2);
        int textWidthRight2 = (int) subTextPaint.measureText(right2);
        // Both row heights come from the large time paint, so the rows are the same height
        // whatever the date size.
        int textHeight1 = (int) textPaint.measureText("测");
        int textHeight2 = (int) textPaint.measureText("测");
        int globalHeight = textHeight1 + textHeight2;

        int l1 = textWidthLeft1;
        int r1 = textWidthRight1;
        int l2 = textWidthLeft2;
        int r2 = textWidthRight2;
        int globalWidth;
        // Wider of hours and minutes; it sets the x of the divider line, not the canvas width.
        if (l1 > r1) {
            globalWidth = l1;
        } else {
            globalWidth = r1;
        }

        int canvasWidth;
        // Canvas width follows the longer row: top row hours plus the second date part, bottom row
        // minutes plus the first date part. E.g. l1 80, r2 60, r1 70, l2 40 gives 140 against 110,
        // so the width is 140 plus 15 dp scaled.
        if (l1 + r2 > r1 + l2) {
            // 第一行占优
            canvasWidth = (int) (l1 + r2 + DensityUtils.dipToPx(context, 15) * scale);
        } else {
            // 第二行占优
            canvasWidth = (int) (r1 + l2 + DensityUtils.dipToPx(context, 15) * scale);
        }

        // Ten extra pixels at the bottom because the second row is drawn 10 px below its centered
        // baseline.
        canvasBitmap = Bitmap.createBitmap(canvasWidth, globalHeight + 10, Bitmap.Config.ARGB_8888);
        Rect localRect = new Rect(0, 0, canvasWidth, textHeight1);
        Rect subRect = new Rect(0, textHeight1, canvasWidth, textHeight1 + textHeight2);

        Canvas canvas = new Canvas(canvasBitmap);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        Paint.FontMetricsInt fontMetricsSub = subTextPaint.getFontMetricsInt();
        int baseLineSub = subRect.top + (subRect.bottom - subRect.top - fontMetricsSub.bottom + fontMetricsSub.top) / 2 - fontMetricsSub.top;

        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextAlign(Paint.Align.CENTER);

        // Center-aligned text drawn half its own width plus 7 dp left of the middle ends 7 dp
        // before the middle; the date part drawn half its width plus 5 dp right of it starts 5 dp
        // after the middle.
        canvas.drawText(left, localRect.centerX() - textWidthLeft1 / 2 - DensityUtils.dipToPx(context, 7) * scale,
                baseline, textPaint);
        // 右上位置
        canvas.drawText(right2, localRect.centerX() + textWidthRight2 / 2 + DensityUtils.dipToPx(context, 5) * scale,
                baseline, subTextPaint);

        // Bottom row uses the same x rule with the minutes and the first date part, 10 px lower
        // than centered.
        canvas.drawText(right, subRect.centerX() - textWidthRight1 / 2 - DensityUtils.dipToPx(context, 7) * scale,
                baseLineSub + 10, textPaint);
        // 右下位置
        canvas.drawText(left2, subRect.centerX() + textWidthLeft2 / 2 + DensityUtils.dipToPx(context, 5) * scale,
                baseLineSub + 10, subTextPaint);

        // Vertical divider 7 dp right of the wider time column, running from 7 dp below the top to
        // 5 dp above the bottom of the second row, stroked with the time paint.
        canvas.drawLine(localRect.left + globalWidth + DensityUtils.dipToPx(context, 7) * scale,
                localRect.top + DensityUtils.dipToPx(context, 7) * scale, globalWidth + subRect.left + DensityUtils.dipToPx(context, 7) * scale,
                subRect.bottom - DensityUtils.dipToPx(context, 5) * scale, textPaint);
    }

    /**
     * 时、分上下两行显示
     */
    final void drawBoldStackedText(String timeText) {
        // Fake bold hours over minutes; unlike the other layouts both rows use the large text
        // size.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(textSize * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(textSize * scale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        // Needs a colon in timeText, otherwise index 1 throws ArrayIndexOutOfBoundsException.
        String left = timeText.split("\\:")[0];
        String right = timeText.split("\\:")[1];

        int textWidthLeft = (int) textPaint.measureText(left);
        int textWidthRight = (int) textPaint.measureText(right);
        int globalWidth = textWidthLeft > textWidthRight ? textWidthLeft : textWidthRight;
        int charHeight = (int) textPaint.measureText("测");
        // Box height is two glyph heights; the baseline is centered in it and the rows are drawn
        // half a glyph above and below that line.
        int textHeight = (int) textPaint.measureText("测") + charHeight;

        // Ten spare pixels below for the lower row's descent.
        canvasBitmap = Bitmap.createBitmap(globalWidth, textHeight + 10, Bitmap.Config.ARGB_8888);
        Rect localRect = new Rect(0, 0, globalWidth, textHeight);

        Canvas canvas = new Canvas(canvasBitmap);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(left, localRect.centerX(), baseline - charHeight / 2, textPaint);
        canvas.drawText(right, localRect.centerX(), baseline + charHeight / 2, subTextPaint);
    }

    /**
     * Draws the time above the week text inside a square frame that sits in a diamond, with all
     * text at two thirds of the normal size. The bitmap is a square whose side is twice the wider
     * text, and the diamond touches the middle of each edge.
     */
    final void drawCircleBadge(String time, String date) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(style.textColor);
        // textSize * scale is a float, so dividing by 3 and multiplying by 2 does not truncate;
        // e.g. 60 at scale 1 gives 40.
        textPaint.setTextSize(textSize * scale / 3 * 2);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(subTextSize * scale / 3 * 2);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        int mTextWidth, mMeasureHeight;

        int textWidth = (int) textPaint.measureText(time);
        int m1 = (int) textPaint.measureText("测");

        int subTextWidth = (int) subTextPaint.measureText(date);
        int m2 = (int) subTextPaint.measureText("测");

        if (textWidth > subTextWidth) {
            mTextWidth = textWidth;
        } else {
            mTextWidth = subTextWidth;
        }

        // Height is set equal to the width so the bitmap, diamond and inner square are all square.
        mMeasureHeight = mTextWidth;

        canvasBitmap = Bitmap.createBitmap(mTextWidth * 2, mMeasureHeight * 2, Bitmap.Config.ARGB_8888);

        // Integer math: for a text width of 100 the bitmap is 200 px and the inner square runs
        // from 200 / 5 = 40 to 40 * 4 = 160, centered on 100.
        Rect localRect = new Rect(mTextWidth * 2 / 5, mMeasureHeight * 2 / 5, mTextWidth * 2 / 5 * 4, mMeasureHeight * 2 / 5 * 4);
        Canvas canvas = new Canvas(canvasBitmap);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextAlign(Paint.Align.CENTER);

        // Time is raised by one small glyph height and the week text lowered by a scaled 10 dp
        // from the centered baseline, stacking both around the middle.
        canvas.drawText(time, localRect.centerX(), baseline - m2, textPaint);
        canvas.drawText(date, localRect.centerX(), baseline + DensityUtils.dipToPx(context, 10) * scale, subTextPaint);

        // Frame paint: 2 px stroke in the text color with the model alpha; its shadow is applied
        // whether or not showShadow is set.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true); // 设置字体为粗体
        paint.setStrokeWidth((float) 2.0); // 设置画笔宽度
        paint.setStyle(Paint.Style.STROKE); // 画笔类型为空心
        paint.setAntiAlias(true);
        paint.setColor(style.textColor);
        paint.setTextSize(subTextSize); // 字体大小
        paint.setShadowLayer(5f, 0, 0, style.shadowColor);
        paint.setAlpha(style.alpha);
        Path path = new Path();

        // Diamond through the midpoints of the four bitmap edges.
        path.moveTo(0, mMeasureHeight);
        path.lineTo(mMeasureHeight, mMeasureHeight * 2);
        path.lineTo(mMeasureHeight * 2, mMeasureHeight);
        path.lineTo(mMeasureHeight, 0);
        path.close();
        canvas.drawPath(path, paint);
        // Inner square on the same coordinates as localRect, framing the text.
        path = new Path();
        path.moveTo(mTextWidth * 2 / 5, mMeasureHeight * 2 / 5);
        path.lineTo(mTextWidth * 2 / 5, mMeasureHeight * 2 / 5 * 4);
        path.lineTo(mTextWidth * 2 / 5 * 4, mMeasureHeight * 2 / 5 * 4);
        path.lineTo(mTextWidth * 2 / 5 * 4, mMeasureHeight * 2 / 5);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制带"12"、"06"刻度的时钟面
     */
    final void drawClockFace(String content) {
        // textPaint strokes the two rings here, while subTextPaint, left-aligned because no
        // alignment is set, draws the numerals and the content text.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(4.0F);
        textPaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(style.textColor);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(subTextSize * scale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        // Face diameter is 2.5 times the content width; e.g. content 80 px wide gives a 200 px
        // square.
        int textWidth = (int) subTextPaint.measureText(content);
        int mWidth = textWidth * 5 / 2;
        // Width of the digit "2", used both as a vertical offset and as half the width of a
        // two-digit numeral.
        int mHeight = (int) subTextPaint.measureText("2");

        canvasBitmap = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);

        Rect localRect = new Rect(0, 0, mWidth, mHeight);
        // Band along the bottom edge; only its horizontal center is read.
        Rect subRect = new Rect(0, (int) (mWidth - subTextSize * scale), mWidth, mWidth);
        Rect centrRect = new Rect(0, 0, mWidth, mWidth);

        Canvas canvas = new Canvas(canvasBitmap);
        Paint.FontMetricsInt fontMetrics = subTextPaint.getFontMetricsInt();
        // Baseline that centers the content text in the whole square.
        int baseline = centrRect.top + (centrRect.bottom - centrRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        // "12" starts one digit width left of center, so its two digits straddle the center line
        // near the top edge.
        canvas.drawText("12", localRect.centerX() - mHeight, mHeight + DensityUtils.dipToPx(context, 3) * scale, subTextPaint);
        // Outer ring inset by the scaled small text size, inner ring at a third of the width less
        // that size plus 5 dp. E.g. width 200 and small size 20 at scale 1: outer radius 80, inner
        // 66 - 20 = 46 plus 5 dp, since mWidth / 3 is integer division.
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 2 - subTextSize * scale, textPaint);
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 3 - subTextSize * scale + DensityUtils.dipToPx(context, 5) * scale, textPaint);
        // "06" uses the same horizontal rule as "12", with its baseline 1 dp above the bottom
        // edge.
        canvas.drawText("06", subRect.centerX() - mHeight, mWidth - DensityUtils.dipToPx(context, 1) * scale, subTextPaint);
        // Left-aligned paint, so starting half the text width left of center centers the content.
        canvas.drawText(content, centrRect.centerX() - textWidth / 2, baseline, subTextPaint);

        // Hour and minute markers are drawn on top as dots, using the filled small-text paint.
        drawClockHands(canvas, subTextPaint, mWidth, style.textColor, mHeight);
    }

    /**
     * 绘制带时针、分针的圆形时钟
     */
    final void drawCircleStyle() {
        // Builds an analog face: an outer ring, a filled center dot and two hands for the current
        // time, sized from the large text size.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(style.textColor);
        textPaint.setTextSize(textSize * scale);

        textPaint.setStrokeWidth(4.0F);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        float realScale;
        // Clamps the center dot's scale to 0.7..1.5; e.g. scale 0.5 becomes 0.7 and 2.0 becomes
        // 1.5, so the dot changes less than the face.
        if (scale < 0.7f) {
            realScale = 0.7f;
        } else {
            realScale = scale;
        }

        if (realScale > 1.5f) {
            realScale = 1.5f;
        }

        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        // subTextSize / 2 is integer division before the multiply; e.g. 25 becomes 12.
        subTextPaint.setTextSize(subTextSize / 2 * realScale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        // Face diameter is 2.5 times the scaled text size; e.g. 60 at scale 1 gives 150, and the
        // bitmap adds 4 dp scaled so the 4 px stroke fits.
        int width = (int) (textSize * scale * 5f / 2f);

        canvasBitmap = Bitmap.createBitmap((int) (width + DensityUtils.dipToPx(context, 4) * scale), (int) (width + DensityUtils.dipToPx(context, 4) * scale),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);
        // Ring of radius width / 2 centered in the bitmap.
        canvas.drawCircle((width + DensityUtils.dipToPx(context, 4) * scale) / 2f, (width + DensityUtils.dipToPx(context, 4) * scale) / 2f, width / 2,
                textPaint);
        // subTextPaint has the default fill style, so this is a solid dot; e.g. textSize 60 at
        // realScale 1 gives a radius of about 3.6 px.
        canvas.drawCircle((width + DensityUtils.dipToPx(context, 4) * scale) / 2f, (width + DensityUtils.dipToPx(context, 4) * scale) / 2f,
                realScale * textSize * 2f / 33f, subTextPaint);
        // Hands use the same 4 px stroke paint as the ring and rotate about the bitmap center.
        drawClockTicks(canvas, textPaint, (int) (width + DensityUtils.dipToPx(context, 4) * scale), style.textColor);
    }

    /**
     * Loads a model: registers the screen receiver, derives scale, renders the bitmap, places
     * center and builds the transform. It has to run before drawing or touch handling, since
     * almost every other method reads style and canvasBitmap.
     */
    public void setStyle(TimeStickerModel style) {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registration failures are printed and otherwise ignored, so setup continues.
        try {
            context.registerReceiver(screenReceiver, screenFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.style = style;
        // Resource sizes are the reference for scale = saved size / resource size; e.g. 90 over 60
        // gives 1.5. Only the upper bound is clamped here, so a saved size of 0 yields scale 0.
        textSize = (int) context.getResources().getDimension(R.dimen.time_sticker_text_size);
        subTextSize = (int) context.getResources().getDimension(R.dimen.time_sticker_sub_text_size);
        styleType = this.style.timeStyle;
        scale = (this.style.textSize1 * 1.0f / textSize);
        if (scale >= maxScale) {
            scale = maxScale;
        }

        // The time text is read once here; later redraws reuse it.
        timeText = TimeUtils.getTimeText();

        // With no font name the typeface keeps its previous value, which is null on the first
        // call, leaving the paints on their default face.
        if (!TextUtils.isEmpty(this.style.font)) {
            typeface = FontUtils.getTypeface(context, this.style.font);
        }

        // Styles 0 and 2 share the stacked layout with date or week text, 5 pairs time with week,
        // 7 uses the short date, 6 reads the clock itself, and the rest use only the time.
        switch (styleType) {
            case 0:
                secondaryText = TimeUtils.getDateText();
                drawStackedText(timeText, secondaryText);
                break;
            case 1:
                secondaryText = TimeUtils.getDateText();
                drawSplitRow(timeText, secondaryText);
                break;
            case 2:
                secondaryText = TimeUtils.getWeekText();
                drawStackedText(timeText, secondaryText);
                break;
            case 3:
                drawColonText(timeText);
                break;
            case 4:
                drawBoldStackedText(timeText);
                break;
            case 5:
                secondaryText = TimeUtils.getWeekText();
                drawCircleBadge(timeText, secondaryText);
                break;
            case 6:
                drawCircleStyle();
                break;
            case 7:
                secondaryText = TimeUtils.getShortDateText();
                drawClockFace(secondaryText);
                break;
            case 8:
                drawBoldIconText(timeText);
                break;
            case 9:
                drawBoldIconLarge(timeText);
                break;
            case 10:
                drawIconTextBoth(timeText);
                break;
            case 11:
                drawIconNumber(timeText);
                break;
            default:
        }

        // The center is derived from the bounding size of the bitmap rotated by the saved angle,
        // because the saved x and y describe that rotated box.
        Matrix rotateM = new Matrix();
        // The saved x and y are the top-left of the rotated bitmap, so the rotated size is
        // measured here; e.g. a 100x40 bitmap at 90 degrees measures 40x100, and with x = 200 the
        // center x is 220.
        rotateM.postRotate((float) this.style.angle, canvasBitmap.getWidth() / 2, canvasBitmap.getHeight() / 2);
        Bitmap rotateBitmap = Bitmap.createBitmap(canvasBitmap, 0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight(), rotateM, true);
        center.x = (this.style.x + (rotateBitmap.getWidth()) / 2.0F);
        center.y = (this.style.y + (rotateBitmap.getHeight() / 2.0F));
        rotation = style.angle;
        // Must follow the render above: initPaints ends in refreshTransform, which reads
        // canvasBitmap's size and the handle size it sets.
        initPaints();
        // These listeners fire only while the sticker is not editable, because onTouchEvent hands
        // events to super only in that case.
        setOnClickListener(new TimeStickerTapListener(this));
        setOnLongClickListener(new TimeStickerLongClickListener(this));
    }

    /**
     * Copies another model into the current one, refreshes the typeface and style number, and
     * posts MSG_TICK for the handler callback; with reload it also asks LauncherUtils to refresh.
     */
    public void applyModel(TimeStickerModel target, boolean reload) {
        style.copyFrom(target);
        // Unlike setStyle, an empty font name resets the typeface to Typeface.DEFAULT.
        if (!TextUtils.isEmpty(style.font)) {
            typeface = FontUtils.getTypeface(context, style.font);
        } else {
            typeface = Typeface.DEFAULT;
        }
        styleType = target.timeStyle;
        tickHandler.sendEmptyMessage(MSG_TICK);

        if (reload) {
            LauncherUtils.getInstance(context).refresh();
        }
    }

    /**
     * Stores the folder on the model and passes both to ThemeConfigUtils.
     */
    public void setFolderInfo(FolderInfo folderInfo) {
        style.folder = folderInfo;
        ThemeConfigUtils.putFolderInfo(style, style.folder);
    }

    /**
     * Builds a ComponentName from package and activity, stores it on the model and passes both to
     * ThemeConfigUtils.
     */
    public void setComponent(String packageName, String activityName) {
        style.component = new ComponentName(packageName, activityName);
        ThemeConfigUtils.putComponentName(style, style.component);
    }

    /**
     * Invalidates so onDraw adds or drops the border and handles; touch handling switches on the
     * next event.
     */
    public void setEditable(boolean mode) {
        editable = mode;
        invalidate();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Builds a popup with edit, select, apply and delete items, added in that order; each item's
     * listener receives this view and the popup.
     */
    protected void showMenu() {
        final MenuPopup menu = new MenuPopup(this);

        MenuItem menuItem = new MenuItem();
        menuItem.setText(context.getString(R.string.sticker_menu_edit));
        menuItem.setDrawableFromResource(R.drawable.sticker_menu_edit, context);
        menuItem.setClickListener(new TimeStickerEditListener(this, menu));
        menu.addItem(menuItem);

        menuItem = new MenuItem();
        menuItem.setText(context.getString(R.string.sticker_menu_select));
        menuItem.setDrawableFromResource(R.drawable.sticker_menu_select, context);
        menuItem.setClickListener(new TimeStickerSelectListener(this, menu));
        menu.addItem(menuItem);

        menuItem = new MenuItem();
        menuItem.setText(context.getString(R.string.sticker_menu_apply));
        menuItem.setDrawableFromResource(R.drawable.sticker_menu_apply, context);
        menuItem.setClickListener(new TimeStickerChooseListener(this, menu));
        menu.addItem(menuItem);

        menuItem = new MenuItem();
        menuItem.setText(context.getString(R.string.sticker_menu_delete));
        menuItem.setDrawableFromResource(R.drawable.sticker_menu_delete, context);
        menuItem.setClickListener(new TimeStickerMenuClickListener(this, menu));
        menu.addItem(menuItem);

        menu.showAtPosition();
    }

    /**
     * 按当前时间绘制时针和分针
     */
    public void drawClockTicks(Canvas canvas, Paint textPaint, int width, int color) {
        // Draws hour and minute hands as straight strokes from 10 dp below the center up toward
        // the top, each rotated about the center of a width-sized square.
        Calendar calender = Calendar.getInstance();
        float hourFromTime = calender.get(Calendar.HOUR_OF_DAY);
        float minFromTime = calender.get(Calendar.MINUTE);
        float secondFromTime = calender.get(Calendar.SECOND);
        float angle = secondFromTime / 60f * 360f;

        // 时针
        canvas.save();
        // Angle is (hour + minutes / 60) / 12 * 360 on the 24-hour value; e.g. 15:30 gives 465
        // degrees, the same position as 105, half past three.
        canvas.rotate((hourFromTime + minFromTime / 60f) / 12f * 360f, width / 2, width / 2);
        Path path = new Path();
        path.moveTo(width / 2, width / 2 + DensityUtils.dipToPx(context, 10) * scale);
        // The hour hand reaches width / 4 from the top and the minute hand width / 6, so the
        // minute hand is longer; e.g. width 160 puts the tips at y 40 and y 26.
        path.lineTo(width / 2, width / 4);
        canvas.drawPath(path, textPaint);
        canvas.restore();

        // 分针
        canvas.save();
        // Angle is (minutes + seconds / 60) / 60 * 360; e.g. 30 minutes 0 seconds gives 180
        // degrees, pointing straight down.
        canvas.rotate((minFromTime + secondFromTime / 60f) / 60f * 360f, width / 2, width / 2);
        path = new Path();
        path.moveTo(width / 2, width / 2 + DensityUtils.dipToPx(context, 10) * scale);
        path.lineTo(width / 2, width / 6);
        canvas.drawPath(path, textPaint);
        canvas.restore();
    }

    /**
     * 按当前时间绘制时针、分针位置上的圆点
     */
    public void drawClockHands(Canvas canvas, Paint textPaint, float width, int color, int txtSize) {
        // Marks the hour and minute positions with small filled dots rather than lines; each dot
        // is its own bitmap of side width / 20 + 2 dp, drawn into the rotated canvas.
        Calendar calender = Calendar.getInstance();
        int hourFromTime = calender.get(Calendar.HOUR_OF_DAY);
        int minFromTime = calender.get(Calendar.MINUTE);
        int secondFromTime = calender.get(Calendar.SECOND);

        float value = secondFromTime / 60f;
        float angle = value * 360f;

        // 时针
        Bitmap circle = Bitmap.createBitmap((int) (width / 20 + DensityUtils.dipToPx(context, 2) * scale), (int) (width / 20 + DensityUtils.dipToPx(context, 2) * scale),
                Bitmap.Config.ARGB_8888);
        // 分针
        Bitmap circle2 = Bitmap.createBitmap((int) (width / 20 + DensityUtils.dipToPx(context, 2) * scale), (int) (width / 20 + DensityUtils.dipToPx(context, 2) * scale),
                Bitmap.Config.ARGB_8888);

        Canvas canvasCircle = new Canvas(circle);
        canvasCircle.drawCircle((width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f, (width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f,
                (width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f, textPaint);

        Canvas canvasCircle2 = new Canvas(circle2);
        canvasCircle2.drawCircle((width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f, (width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f,
                (width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2f, textPaint);

        canvas.save();
        // Same hour angle rule as drawClockTicks; e.g. 09:00 gives 270 degrees.
        canvas.rotate((hourFromTime + minFromTime / 60f) / 12f * 360f, width / 2, width / 2);
        // The dot bitmap's left edge sits on the vertical center line, so the dot lies just right
        // of the hand axis; its top is at width / 3 less the scaled small size and 1 dp.
        canvas.drawBitmap(circle, (width / 2f), (width / 3f - subTextSize * scale) - DensityUtils.dipToPx(context, 1) * scale, textPaint);

        canvas.restore();
        canvas.save();
        canvas.rotate((minFromTime + secondFromTime / 60f) / 60f * 360f, width / 2, width / 2);

        // The outer ring's top edge is at y = subTextSize * scale, so subtracting half the dot
        // size centers the minute dot on that ring.
        canvas.drawBitmap(circle2, (width / 2f), subTextSize * scale - (width / 20f + DensityUtils.dipToPx(context, 2) * scale) / 2, textPaint);
        canvas.restore();
    }

    /**
     * Posts the first tick only when no chain is running; repeated calls do nothing until
     * stopTicking clears the flag.
     */
    final void startTicking() {
        if (!tickRunning) {
            tickRunning = true;
            tickHandler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * Clears the flag and drops pending tick messages, so a later startTicking can begin a new
     * chain.
     */
    final void stopTicking() {
        tickRunning = false;
        tickHandler.removeMessages(MSG_TICK);
    }

    /**
     * Sets an absolute angle; an equal value skips the rebuild and invalidate.
     */
    public void setStickerRotation(float rotation) {
        if (this.rotation != rotation) {
            this.rotation = rotation;
            refreshTransform();
        }
    }

    /**
     * Rebuilds corners, handle positions and the matrix from canvasBitmap, rotation and padding,
     * then writes angle, scaled sizes and style number back into the model and invalidates. It
     * needs canvasBitmap and the handle size, so it follows a draw method and initPaints.
     */
    final void refreshTransform() {
        int width = canvasBitmap.getWidth();
        int height = canvasBitmap.getHeight();
        updateCorners(-padding, -padding, padding + width, padding + height, rotation);
        // setScale replaces the whole matrix, which clears the previous rotation and translation
        // before they are applied again.
        transform.setScale(1f, 1f);
        // Same 5 degree snap as updateCorners, so the drawn bitmap matches the dashed box.
        if (rotation > 5f || rotation < -5f) {
            transform.postRotate(rotation % 360f, width / 2, height / 2);
        } else {
            transform.postRotate(0f, width / 2, height / 2);
        }
        // Moves the rotated bitmap so its box starts at zero and then half a handle in, matching
        // the corner shift in updateCorners.
        transform.postTranslate(offsetX + handleWidth / 2, offsetY + handleHeight / 2);
        // The saved angle is truncated to an int and keeps values beyond 360.
        style.angle = (int) rotation;
        // Saving size times scale is what setStyle divides back by the resource size; e.g.
        // textSize 60 at scale 1.5 saves 90, which loads again as 1.5.
        style.textSize1 = (int) (textSize * scale);
        style.textSize2 = (int) (subTextSize * scale);

        style.timeStyle = styleType;
        invalidate();
    }

    /**
     * Draws the time centered on a tinted background icon; the icon is scaled to 0.8 and then by
     * scale, and the result is the whole canvas.
     */
    final void drawBoldIconText(String text) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(subTextSize * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        Drawable drawable = BitmapUtils.tintDrawable(context, R.drawable.time_sticker_tee, style.textColor);
        Bitmap bitmap = null;
        // Falls back to the default icon when tintDrawable returns null or the drawable yields no
        // bitmap.
        if (drawable != null) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd != null) {
                bitmap = bd.getBitmap();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.loadBitmap(context, R.drawable.default_icon_bg);
        }
        // Two scaling steps; e.g. a 100 px icon at scale 1.5 becomes 80 px and then 120 px.
        bitmap = BitmapUtils.scaleBitmap(bitmap, 0.8f, 0.8f);
        bitmap = BitmapUtils.scaleBitmap(bitmap, scale, scale);

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        int mMeasureWidth = bWidth;
        int mMeasureHeight = bHeight;
        // The canvas is a bitmap made from the full extent of the scaled icon, and the text is
        // drawn onto it.
        canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, mMeasureWidth, mMeasureHeight);
        Rect localRect = new Rect(0, 0, mMeasureWidth, mMeasureHeight);
        Canvas canvas = new Canvas(canvasBitmap);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(text, localRect.centerX(), baseline, textPaint);
    }

    /**
     * Same scheme as drawBoldIconText with a different background and text at 1.5 times the small
     * size; subTextSize * 3 / 2 is integer math before scale, e.g. 25 gives 37.
     */
    final void drawBoldIconLarge(String text) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(subTextSize * 3 / 2 * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        Drawable drawable = BitmapUtils.tintDrawable(context, R.drawable.time_sticker_red_round, style.textColor);
        Bitmap bitmap = null;
        if (drawable != null) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd != null) {
                bitmap = bd.getBitmap();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.loadBitmap(context, R.drawable.default_icon_bg);
        }

        bitmap = BitmapUtils.scaleBitmap(bitmap, 0.8f, 0.8f);
        bitmap = BitmapUtils.scaleBitmap(bitmap, scale, scale);

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        int mMeasureWidth = bWidth;
        int mMeasureHeight = bHeight;
        canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, mMeasureWidth, mMeasureHeight);
        Rect localRect = new Rect(0, 0, mMeasureWidth, mMeasureHeight);
        Canvas canvas = new Canvas(canvasBitmap);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(text, localRect.centerX(), baseline, textPaint);
    }

    /**
     * 绘制带有背景的Icon
     */
    final void drawIconTextBoth(String timeText) {
        // Hours and minutes side by side in the upper part of the icon, at two thirds of the small
        // size with integer math first: 25 / 3 * 2 = 16.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(subTextSize / 3 * 2 * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        Drawable drawable = BitmapUtils.tintDrawable(context, R.drawable.time_sticker_top_top_round, style.textColor);
        Bitmap bitmap = null;
        if (drawable != null) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd != null) {
                bitmap = bd.getBitmap();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.loadBitmap(context, R.drawable.default_icon_bg);
        }
        bitmap = BitmapUtils.scaleBitmap(bitmap, 0.8f, 0.8f);
        bitmap = BitmapUtils.scaleBitmap(bitmap, scale, scale);

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        // Needs a colon in timeText, otherwise index 1 throws ArrayIndexOutOfBoundsException.
        String left = timeText.split("\\:")[0];
        String right = timeText.split("\\:")[1];

        int textWidthLeft = (int) textPaint.measureText(left);
        int textWidthRight = (int) textPaint.measureText(right);

        int mMeasureWidth = bWidth;
        int mMeasureHeight = bHeight;
        canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, mMeasureWidth, mMeasureHeight);
        Rect localRect = new Rect(0, 0, mMeasureWidth, mMeasureHeight);
        Canvas canvas = new Canvas(canvasBitmap);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Hours are centered a quarter of the icon height left of middle and minutes a quarter
        // right, both raised by a fifth of the icon width with small scaled nudges.
        canvas.drawText(left, localRect.centerX() - bHeight / 4 + DensityUtils.dipToPx(context, 1) * scale,
                baseline - bWidth / 5 + DensityUtils.dipToPx(context, 2) * scale, textPaint);
        canvas.drawText(right, localRect.centerX() + bHeight / 4 - DensityUtils.dipToPx(context, 2) * scale,
                baseline - bWidth / 5 + DensityUtils.dipToPx(context, 2) * scale, textPaint);
    }

    /**
     * Draws the whole time on a tinted round icon at two thirds of the large size, with integer
     * math first: 60 / 3 * 2 = 40.
     */
    final void drawIconNumber(String text) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(style.textColor);

        textPaint.setTextSize(textSize / 3 * 2 * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        Drawable drawable = BitmapUtils.tintDrawable(context, R.drawable.time_sticker_word_round, style.textColor);
        Bitmap bitmap = null;
        if (drawable != null) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd != null) {
                bitmap = bd.getBitmap();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.loadBitmap(context, R.drawable.default_icon_bg);
        }
        bitmap = BitmapUtils.scaleBitmap(bitmap, 0.8f, 0.8f);
        bitmap = BitmapUtils.scaleBitmap(bitmap, scale, scale);

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        int mTextWidth = (int) textPaint.measureText(text);
        int mTextHeight = (int) textPaint.measureText("1");
        int mMeasureWidth = bWidth;
        int mMeasureHeight = bHeight;
        canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, mMeasureWidth, mMeasureHeight);
        Rect localRect = new Rect(0, 0, mMeasureWidth, mMeasureHeight);
        Canvas canvas = new Canvas(canvasBitmap);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Centered a third of its own width right of the middle and half a digit width below the
        // centered baseline.
        canvas.drawText(text, localRect.centerX() + mTextWidth / 3, baseline + mTextHeight / 2, textPaint);

    }

    /**
     * Shows a message dialog with a positive and a negative button; both listeners receive this
     * view and the dialog.
     */
    final void showSoftwareDialog() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage("未找到当前设置的软件");

        dialog.setPositiveButton("设为软件", new TimeStickerPickListener(this, dialog));
        dialog.setNegativeButton("取消设置", new TimeStickerClearListener(this, dialog));
        dialog.show();
    }

    /**
     * 小时与": 分钟"并排显示
     */
    final void drawColonText(String timeText) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(textSize * scale);

        if (style.showShadow) {
            textPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        textPaint.setAlpha(style.alpha);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(style.textColor);
        subTextPaint.setTextSize(subTextSize * scale);

        if (style.showShadow) {
            subTextPaint.setShadowLayer(1, 4, 4, style.shadowColor);
        }

        subTextPaint.setAlpha(style.alpha);
        if (typeface != null) {
            subTextPaint.setTypeface(typeface);
        }

        String left = timeText.split("\\:")[0];
        // Minutes get a colon and space in front and use the smaller paint.
        String right = ": " + timeText.split("\\:")[1];

        int textWidthLeft = (int) textPaint.measureText(left);
        int textHeightLeft = (int) textPaint.measureText("测");
        int textWidthRight = (int) subTextPaint.measureText(right);
        int textHeightRight = (int) subTextPaint.measureText("测");

        // Width is both parts plus a scaled 10 dp gap; the height is the taller glyph plus a
        // scaled 5 dp.
        int globalWidth = (int) (textWidthLeft + textWidthRight + DensityUtils.dipToPx(context, 10) * scale);
        int globalHeight = textHeightLeft > textHeightRight ? textHeightLeft : textHeightRight;

        canvasBitmap = Bitmap.createBitmap(globalWidth, (int) (globalHeight + DensityUtils.dipToPx(context, 5) * scale), Bitmap.Config.ARGB_8888);
        Rect localRect = new Rect(0, 0, globalWidth, (int) (globalHeight + DensityUtils.dipToPx(context, 5) * scale));

        Canvas canvas = new Canvas(canvasBitmap);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = localRect.top + (localRect.bottom - localRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        // Hours centered a quarter of their width left of middle; the minutes part centered a full
        // width of its own right of middle and raised half a large glyph, so it sits high beside
        // the hours.
        canvas.drawText(left, localRect.centerX() - textWidthLeft / 4, baseline, textPaint);
        canvas.drawText(right, localRect.centerX() + textWidthRight, baseline - textHeightLeft / 2, subTextPaint);
    }

    /**
     * Creates the dashed border paint, loads each handle drawable once, takes the handle size from
     * the rotate drawable and then builds the transform.
     */
    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 15 px on and 15 px off, with phase 1.
        DashPathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        borderPaint.setPathEffect(effects);

        if (rotateHandle == null) {
            rotateHandle = getContext().getResources().getDrawable(R.drawable.sticker_rotate);
        }
        if (scaleHandle == null) {
            scaleHandle = getContext().getResources().getDrawable(R.drawable.sticker_zoom);
        }

        // Both handles use this size for hit testing, bounds and the half-handle margin, so the
        // scale drawable is expected to match it.
        handleWidth = rotateHandle.getIntrinsicWidth();
        handleHeight = rotateHandle.getIntrinsicHeight();

        refreshTransform();
    }

    /**
     * The same params object is changed in place by updateLayout and handed to the layout
     * listener.
     */
    public void setParams(RelativeLayout.LayoutParams params) {
        layoutParams = params;
    }

    public void setEventListener(EventListener l) {
        eventListener = l;
    }

    public void setFocusListener(FocusListener l) {
        changeListener = l;
    }

    public void setTouchDelegate(GestureListener delegate) {
        touchDelegate = delegate;
    }

    public void setLayoutListener(LayoutUpdater l) {
        layoutListener = l;
    }

    public void setUpdateListener(ContainerChangeListener l) {
        updateListener = l;
    }

    /**
     * 按当前样式重新绘制内容
     */
    public void refreshContent() {
        // Redraws with the stored strings, so timeText stays the value setStyle read; the
        // transform is rebuilt afterwards because the bitmap size can change.
        switch (styleType) {
            case 0:
                drawStackedText(timeText, secondaryText);
                break;
            case 1:
                drawSplitRow(timeText, secondaryText);
                break;
            case 2:
                drawStackedText(timeText, secondaryText);
                break;
            case 3:
                drawColonText(timeText);
                break;
            case 4:
                drawBoldStackedText(timeText);
                break;
            case 5:
                drawCircleBadge(timeText, secondaryText);
                break;
            case 6:
                drawCircleStyle();
                break;
            case 7:
                // Style 7 redraws with the short date text, as setStyle starts it. Styles 0, 2 and
                // 5 reuse the secondaryText left by setStyle.
                secondaryText = TimeUtils.getShortDateText();
                drawClockFace(secondaryText);
                break;
            case 8:
                drawBoldIconText(timeText);
                break;
            case 9:
                drawBoldIconLarge(timeText);
                break;
            case 10:
                drawIconTextBoth(timeText);
                break;
            case 11:
                drawIconNumber(timeText);
                break;
            default:
        }
        // Keeps corners, handles and the saved sizes in step with the new bitmap.
        refreshTransform();
    }

    /**
     * updateLayout runs first on every frame so the margins follow center before anything is
     * painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateLayout();

        super.onDraw(canvas);
        if (canvasBitmap != null) {
            // Bitmap drawn through the rotate-and-shift matrix with no paint.
            canvas.drawBitmap(canvasBitmap, transform, null);
            if (editable) {
                // The path goes around all four corners and then repeats the first edge instead of
                // calling close().
                borderPath.reset();
                borderPath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
                borderPath.lineTo(cornerTopRight.x, cornerTopRight.y);
                borderPath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
                borderPath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
                borderPath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
                borderPath.lineTo(cornerTopRight.x, cornerTopRight.y);
                canvas.drawPath(borderPath, borderPaint);

                // Each handle is centered on its corner with the shared handle size.
                rotateHandle.setBounds(rotateHandlePos.x - handleWidth / 2, rotateHandlePos.y - handleHeight / 2, rotateHandlePos.x + handleWidth / 2,
                        rotateHandlePos.y + handleHeight / 2);
                rotateHandle.draw(canvas);

                scaleHandle.setBounds(scaleHandlePos.x - handleWidth / 2, scaleHandlePos.y - handleHeight / 2, scaleHandlePos.x + handleWidth / 2,
                        scaleHandlePos.y + handleHeight / 2);
                scaleHandle.draw(canvas);
            }
        }
    }

    /**
     * Pass-through; the real size comes from the layout params and the layout() call in
     * updateLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * On every ACTION_UP, edit mode or not, a locked home screen preference shows a tip; handling
     * then continues as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            boolean showLock = FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false);
            if (showLock) {
                LauncherUtils.getInstance(context).showLockedTip(TimeStickerView.class.getSimpleName());
            }
        }

        // Outside edit mode the delegate sees the event first, and super supplies the click and
        // long-click handling set in setStyle.
        if (!editable) {
            if (touchDelegate != null) {
                touchDelegate.onTouch(event);
            }
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press point goes to parent coordinates for gesture math, while the hit test uses
                // view coordinates like the handles.
                downPoint.set(event.getX() + positionX, event.getY() + positionY);
                touchMode = hitTestMode(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves the active mode acts on; a move with modeNone just updates downPoint.
                movePoint.set(event.getX() + positionX, event.getY() + positionY);
                // 旋转
                if (touchMode == modeRotate) {
                    // Three distances form a triangle with the center; the law of cosines gives
                    // the angle at the center. E.g. all three sides 100 gives (10000 + 10000 -
                    // 10000) / 20000 = 0.5, which is 60 degrees.
                    double downToCenter = distance(center, downPoint);
                    double mp2downp = distance(downPoint, movePoint);
                    double movePointToCenter = distance(center, movePoint);

                    // 余弦定理计算夹角
                    double cosb = (downToCenter * downToCenter + movePointToCenter * movePointToCenter - mp2downp * mp2downp)
                            / (2 * downToCenter * movePointToCenter);
                    // Rounding can push the ratio slightly above 1, where acos would return NaN.
                    if (cosb >= 1) {
                        cosb = 1f;
                    }

                    // 两点相对center的夹角，不区分方向
                    double radianValuea = Math.acos(cosb);
                    float angle = (float) toDegrees(radianValuea);
                    PointF v1 = new PointF(downPoint.x - center.x, downPoint.y - center.y); // 旋转前
                    PointF v2 = new PointF(movePoint.x - center.x, movePoint.y - center.y); // 旋转后
                    // acos gives only the size of the angle; the cross product's sign gives its
                    // direction, and with y downward a positive value is a clockwise turn,
                    // matching positive rotation in the matrix.
                    float flag = v1.x * v2.y - v1.y * v2.x; // 叉积判断旋转方向
                    if (flag < 0) {
                        angle = -angle;
                    }

                    // Adds this step to the running angle, since downPoint moves with every step.
                    rotation += angle;

                    refreshTransform();
                } else if (touchMode == MODE_SCALE) {
                    // 缩放
                    float w = canvasBitmap.getWidth() / scale;
                    float h = canvasBitmap.getHeight() / scale;
                    int offset = (int) (w / 2);
                    int offset2 = (int) (h / 2);
                    float radioA = (float) Math.sqrt(offset * offset + offset2 * offset2);

                    float movePointToCenter = distance(center, movePoint);
                    float mscale = movePointToCenter / radioA;
                    // Keeps the result in 0.4..2.0 so the sticker cannot vanish or grow without
                    // bound.
                    if (mscale <= minScale) {
                        mscale = minScale;
                    } else if (mscale >= maxScale) {
                        mscale = maxScale;
                    }
                    scale = mscale;

                    // reload.
                    switch (styleType) {
                        case 0:
                            drawStackedText(timeText, secondaryText);
                            break;
                        case 1:
                            drawSplitRow(timeText, secondaryText);
                            break;
                        case 2:
                            drawStackedText(timeText, secondaryText);
                            break;
                        case 3:
                            drawColonText(timeText);
                            break;
                        case 4:
                            drawBoldStackedText(timeText);
                            break;
                        case 5:
                            drawCircleBadge(timeText, secondaryText);
                            break;
                        case 6:
                            drawCircleStyle();
                            break;
                        case 7:
                            secondaryText = TimeUtils.getShortDateText();
                            drawClockFace(secondaryText);
                            break;
                        case 8:
                            drawBoldIconText(timeText);
                            break;
                        case 9:
                            drawBoldIconLarge(timeText);
                            break;
                        case 10:
                            drawIconTextBoth(timeText);
                            break;
                        case 11:
                            drawIconNumber(timeText);
                            break;
                        default:
                    }

                    refreshTransform();
                } else if (touchMode == modeMove) {
                    // 平移
                    center.x += (movePoint.x - downPoint.x);
                    center.y += (movePoint.y - downPoint.y);

                    updateLayout();
                }
                // 把移动后的点作为按下点，计算相对位置
                downPoint.set(movePoint);
                break;
            default:
                break;
        }
        // In edit mode every event is consumed and super is not called, so the click and
        // long-click listeners do not fire while editing.
        return true;
    }

    /**
     * Places the view so the box plus half a handle on each side is centered on center. It acts
     * only when left or top changes; then it writes margins and size, tells the layout listener,
     * saves x and y to the model and lays the view out directly.
     */
    public void updateLayout() {
        int containerWidth = contentWidth + handleWidth;
        int containerHeight = contentHeight + handleHeight;

        // E.g. a 116x56 box with 40x40 handles gives a 156x96 view, so center (300,200) puts the
        // view at left 222 and top 152.
        int left = (int) (center.x - containerWidth / 2);
        int top = (int) (center.y - containerHeight / 2);

        if (positionX != left || this.positionY != top) {
            positionX = left;
            this.positionY = top;
            layoutParams.leftMargin = positionX;
            layoutParams.topMargin = positionY;
            layoutParams.width = containerWidth;
            layoutParams.height = containerHeight;

            if (layoutListener != null) {
                layoutListener.updateLayout(this, layoutParams);
            }

            // At zero rotation this inverts setStyle: with padding 8 and a 100 px bitmap, x = 222
            // + 20 + 8 = 250, which is center 300 minus half the bitmap width.
            style.x = (positionX + handleWidth / 2) + padding;
            style.y = (positionY + handleHeight / 2) + padding;
            // Lays the view out at once with the new bounds.
            layout(left, top, containerWidth + left, containerHeight + top);
        }
    }

    /**
     * Receiver and ticking follow window visibility: registered and started when VISIBLE, stopped
     * and unregistered when INVISIBLE or GONE. Exceptions from either call, such as unregistering
     * a receiver that is not registered, are printed and ignored.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            try {
                context.registerReceiver(screenReceiver, screenFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startTicking();
        } else {
            stopTicking();
            try {
                context.unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
