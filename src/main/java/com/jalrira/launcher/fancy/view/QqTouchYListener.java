package com.jalrira.launcher.fancy.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stores the Y of each touch on the QQ field, relative to that field. Returning false lets the
 * EditText still handle the touch.
 */
class QqTouchYListener
        implements View.OnTouchListener
{
    final AuthorInfoPopup popup;

    QqTouchYListener(AuthorInfoPopup paramAuthorInfoPopup)
    {
        this.popup = paramAuthorInfoPopup;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        this.popup.touchY = paramMotionEvent.getY();
        return false;
    }
}
