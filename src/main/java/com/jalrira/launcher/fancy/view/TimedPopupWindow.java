/*
 * Shows a short text message in a centered popup that closes itself after a delay. Each show first
 * cancels any pending dismiss task and dismisses the previous popup. It then inflates a fresh
 * layout into a new inner PopupWindow, fills its timed_popup_text view and schedules
 * TimedPopupDismissRunnable on a Handler. The outer PopupWindow is never shown in this code; it
 * only holds the inner popup, the handler and the shared dismiss task. Only one message is visible
 * at a time, because each new call replaces the old popup and restarts the timer.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;

public class TimedPopupWindow extends PopupWindow {
    private LayoutInflater inflater;
    private View contentView;
    private Context context;
	/**
	 * The popup currently on screen, or null before the first show; package-private so the dismiss
	 * runnable can reach it.
	 */
	PopupWindow popup;
	/**
	 * Created with no looper argument, so this object must be built on a thread that has one, such
	 * as the main thread.
	 */
	private Handler handler = new Handler();
	private Runnable dismissTask = new TimedPopupDismissRunnable(this);

	public TimedPopupWindow() {
        super();
    }

	/**
	 * Only this constructor sets context, which both show methods need for inflating.
	 */
	public TimedPopupWindow(Context context) {
        super();
		this.context = context;
        inflater = LayoutInflater.from(context);
    }
	
	/**
	 * The layout must contain a timed_popup_text TextView; the popup is centered over parent and
	 * dismissed after 1000 ms.
	 */
	public PopupWindow showPopup(int layoutRes, View parent, String information) {
        inflater = LayoutInflater.from(context);
		// Cancelling the pending dismiss first stops an old timer from closing the new popup
		// early.
		handler.removeCallbacks(dismissTask);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        contentView = inflater.inflate(layoutRes, null);
        popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
		
		TextView timedPopupTextView = (TextView) contentView.findViewById(R.id.timed_popup_text);
		timedPopupTextView.setText(information);
        // update() applies the focusable and outside-touchable flags that were set after the popup
        // was shown.
        popup.update();
		
		handler.postDelayed(dismissTask, 1000L);
		
		return popup;
	}
	
	/**
	 * Uses the fixed timed popup layout and stays 2000 ms instead of 1000 ms when longDuration is
	 * true.
	 */
	public void showTimedPopup(View anchor, String information, boolean longDuration) {
        inflater = LayoutInflater.from(context);
		
		handler.removeCallbacks(dismissTask); // in case it's already scheduled
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
		
		// The old popup is already gone by now, so a hidden anchor leaves nothing on screen.
		if (!anchor.isShown()) {
			return;
		}
		
		contentView = inflater.inflate(R.layout.timed_popup_window_layout, null);
        popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
		
		TextView timedPopupTextView = (TextView) contentView.findViewById(R.id.timed_popup_text);
		timedPopupTextView.setText(information);
        popup.update();
		
		handler.postDelayed(dismissTask, longDuration ? 2000 : 1000);
	}

}
