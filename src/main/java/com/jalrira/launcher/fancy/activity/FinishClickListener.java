/*
 * Click listener that closes the given feedback activity whenever a view it is attached to is
 * tapped.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UmengFeedbackFragmentActivity activity;

    FinishClickListener(UmengFeedbackFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
