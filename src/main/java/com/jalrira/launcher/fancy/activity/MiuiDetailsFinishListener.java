/*
 * Closes the owning MiuiDetailsActivity when the view this listener is attached to is clicked.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class MiuiDetailsFinishListener implements View.OnClickListener {
    final MiuiDetailsActivity activity;

    MiuiDetailsFinishListener(MiuiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
