/*
 * Records the Y of each touch on the title field in AuthorInfoPopup.touchY. Returning false leaves
 * the touch for the field to handle.
 */
package com.jalrira.launcher.fancy.view;

import android.view.MotionEvent;
import android.view.View;

class TouchYListener
        implements View.OnTouchListener
{
    final AuthorInfoPopup popup;

    TouchYListener(AuthorInfoPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.popup.touchY = event.getY();
        return false;
    }
}
