/*
 * Forwards a submitted title, author and description to the activity's uploadTheme; the path and
 * theme item callbacks have empty bodies, so those events do nothing.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

class ThemeOperationCallback implements PathCallback {

    final ThemePreviewActivity activity;

    ThemeOperationCallback(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String title, String author, String description) {
        activity.uploadTheme(title, author, description);
    }

    @Override
    public void onPath(String nodeId) {
    }

    @Override
    public void onThemeItem(ThemeItem themeItem) {
    }
}
