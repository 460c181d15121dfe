/*
 * After the first layout, works out the height left for content: the screen height from the model
 * store minus the watched view's measured height. Before KitKat the status bar height is
 * subtracted as well, and the result is stored back as the content height.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.ScreenUtils;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ThemeStoreActivity activity;
    private final View view;

    LayoutHeightListener(ThemeStoreActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the height is computed on the first layout pass only.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int statusHeight = view.getMeasuredHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusHeight += ScreenUtils.getStatusBarHeight(activity.context);
        }
        int screenHeight = FancyLauncherApplication.getInstance().getModelStore().getScreenHeight();
        // For example, a 1920 screen with a 150 view and, before KitKat, a 75 status bar gives
        // 1695.
        int desHeight = screenHeight - statusHeight;
        FancyLauncherApplication.getInstance().getModelStore().setContentHeight(desHeight);
    }
}
