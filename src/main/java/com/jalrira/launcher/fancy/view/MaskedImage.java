/*
 * An ImageView that draws its image through a mask supplied by subclasses via createMask. onDraw
 * paints the drawable stretched to the view's bounds into an offscreen layer, then draws the mask
 * over it with DST_IN, which keeps the image only where the mask has alpha. The paint and the mask
 * are built on the first draw and reused; the mask is rebuilt only when it is missing or recycled.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context) {
        super(context);
    }

    private static final Xfermode maskXfermode;
    private Paint paint;
    private Bitmap maskBitmap;

    static {
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            try {

                if (paint == null) {
                    paint = new Paint();
                    paint.setFilterBitmap(false);
                    paint.setXfermode(maskXfermode);
                }

                // The layer confines DST_IN to the image just drawn, so whatever lies under the
                // view on the canvas is not cut by the mask; restoreToCount composites it back.
                int i = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                // Bounds equal to the view size stretch the image to fill the view, since
                // super.onDraw and its scale type are not used.
                drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                drawable.draw(canvas);

                if ((maskBitmap == null) || (maskBitmap.isRecycled())) {
                    maskBitmap = createMask();
                }

                canvas.drawBitmap(maskBitmap, 0, 0, paint);
                canvas.restoreToCount(i);
                return;
            } catch (Exception e) {
                String message = "Attempting to draw with recycled bitmap. View ID = ";
                System.out.println("localStringBuilder==" + message);
                return;
            }
        }

    }

}
