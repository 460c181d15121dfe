/*
 * Refreshes the theme grid whenever a preview image is touched by asking the shared adapter to
 * redraw.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.MotionEvent;
import android.view.View;

class AdapterTouchListener implements View.OnTouchListener
{
    final OwnThemeAdapter adapter;

    AdapterTouchListener(OwnThemeAdapter adapter)
    {
      this.adapter = adapter;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
      adapter.notifyDataSetChanged();
      // Returning false leaves the touch unconsumed, so other handlers on the view still receive
      // it.
      return false;
    } 
}
