/*
 * Inflates a layout and shows it as a full-width popup pinned to the bottom of the parent's
 * window, with the PopupAnimation style when anim is true. The caller's PopupCallback gets the
 * window and the inflated view after showing but before update(), so it can wire up the content;
 * the window is also returned.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;

public class LayoutPopup extends PopupWindow {
    private PopupWindow popupWindow;
    private Context context = null;
    private LayoutInflater inflater = null;
    private View contentView = null;

    /**
     * Without a context, showLayout fails when it inflates, since LayoutInflater.from needs a
     * context.
     */
    public LayoutPopup() {

    }

    public LayoutPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PopupWindow showLayout(int layoutId, PopupCallback callback, View parent, boolean anim) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (anim) {
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        callback.onPopupCreated(popupWindow, contentView);
        popupWindow.update();
        return popupWindow;
    }

}
