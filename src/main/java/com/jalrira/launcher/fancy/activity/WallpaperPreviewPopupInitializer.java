/*
 * Wires the wallpaper preview's popup menu once its layout is created. It finds five buttons by id
 * and registers the preview activity itself as the click listener for all of them.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;

class WallpaperPreviewPopupInitializer implements PopupCallback {
    final WallpaperPreviewActivity activity;

    WallpaperPreviewPopupInitializer(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(PopupWindow w, View layout) {
        // Each id must exist in the popup layout, or setOnClickListener below gets a null button.
        // These are the ids the activity's onClick handles.
        Button wallpaperButton = (Button) layout
                .findViewById(R.id.popup_menu_preview_wallpaper);
        Button lockscreenButton = (Button) layout
                .findViewById(R.id.popup_menu_preview_lockscreen);
        Button systemButton = (Button) layout
                .findViewById(R.id.popup_menu_preview_wallpaper_system);
        Button shareButton = (Button) layout
                .findViewById(R.id.popup_menu_preview_lockscreen_wallpaper_share);
        Button saveButton = (Button) layout
                .findViewById(R.id.popup_menu_preview_save);
        // All five buttons share the activity as their listener, so a new popup button must also
        // be found and registered here.
        wallpaperButton.setOnClickListener(activity);
        lockscreenButton.setOnClickListener(activity);
        systemButton.setOnClickListener(activity);
        shareButton.setOnClickListener(activity);
        saveButton.setOnClickListener(activity);
    }
}
