/*
 * Shows an A–Z plus # index strip whose height is split into 27 equal rows. A touch's y picks a
 * row, and that letter goes to the listener and to an optional hint TextView. The chosen row is
 * drawn bold and blue until the finger lifts or the gesture is cancelled.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

public class ContactsSideBar extends View {

    public static String[] INDEX_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", 
    	"L", "M", "N", "O", "P", "Q", "R","S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    
    private OnTextSelectedListener listener;
    private TextView hintView;
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
	private Paint paint = new Paint();

    public ContactsSideBar(Context context) {
        super(context);
    }

    public ContactsSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnLetterChangedListener(OnTextSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int previousPosition = selectedIndex;
        OnTextSelectedListener l = listener;
        // Maps y to a row. With height 540 and y 100, 100/540*27 gives 5, which is "F". Values
        // outside 0–26 from dragging past the strip are skipped below.
        int c = (int) (y / getHeight() * INDEX_LETTERS.length);
        
        switch (action) {
        // Lifting, or a cancel (a parent took the gesture), clears the highlight and hides the
        // hint. Other actions go to default.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            selectedIndex = -1;
            invalidate();
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            break;
        default:
            // Fires only when the row changes, so resting on one letter does not repeat the
            // callback.
            if (previousPosition != c) {
                if (c >= 0 && c < INDEX_LETTERS.length) {
                    if (l != null) {
                        l.onTextSelected(INDEX_LETTERS[c]);
                    }
                    if (hintView != null) {
                        hintView.setText(INDEX_LETTERS[c]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    
                    selectedIndex = c;
                    invalidate();
                }
            }
            break;
        }
        // super.dispatchTouchEvent is never called, so onTouchEvent and any attached touch
        // listener never run, and the gesture is always consumed.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

	    int height = this.getHeight();
	    int width = this.getWidth();
	    // Integer division, so leftover pixels collect below the last row.
	    int singleHeight = height / INDEX_LETTERS.length;
	
	    for (int i = 0; i < INDEX_LETTERS.length; i++) {
	    	paint.setColor(Color.rgb(153, 153, 153));
	        paint.setTypeface(Typeface.MONOSPACE);
	        paint.setAntiAlias(true);
	        // Text size for widths 480, 720 and 1080; other widths take the size on the line
	        // through those three, e.g. 23 at 540.
	        if (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() == 480) {
	        	paint.setTextSize(22);
		    } else if (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() == 720) {
		    	paint.setTextSize(27);
		    } else if (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() == 1080) {
		    	paint.setTextSize(35);
		    } else {
		    	paint.setTextSize(22 + (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() - 480) * 13 / 600f);
		    }
	        // The selected row gets blue bold text; reset() at the end of the loop clears this for
	        // the next letter.
	        if (i == selectedIndex) {
	            paint.setFakeBoldText(true);
	            paint.setFilterBitmap(true);
	            
	            paint.setColor(Color.parseColor("#0091f0"));
	        }
	        float pointX = width / 2 - paint.measureText(INDEX_LETTERS[i]) / 2;
	        // The baseline sits at the bottom of the letter's row.
	        float pointY = singleHeight * i + singleHeight;
	        canvas.drawText(INDEX_LETTERS[i], pointX, pointY, paint);
	        paint.reset();
	    }
    }

}
