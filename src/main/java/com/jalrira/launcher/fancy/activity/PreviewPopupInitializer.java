package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;

/**
 * Wires the popup's five buttons to the activity. The activity handles them all in one listener
 * and must tell them apart by view id.
 */
class PreviewPopupInitializer implements PopupCallback {
    final WallpaperPreviewActivity activity;

    PreviewPopupInitializer(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(PopupWindow w, View layout) {
        // Each id must exist in the popup layout, or setOnClickListener below gets a null button.
        Button anonymousButton = (Button) layout
                .findViewById(R.id.wallpaper_preview_more_anonymous_button);
        Button feedButton = (Button) layout
                .findViewById(R.id.wallpaper_preview_more_feed_button);
        Button reportButton = (Button) layout
                .findViewById(R.id.wallpaper_preview_more_report_button);
        Button shareButton = (Button) layout
                .findViewById(R.id.wallpaper_preview_more_share_button);
        Button downloadButton = (Button) layout
                .findViewById(R.id.wallpaper_preview_more_download_button);
        anonymousButton.setOnClickListener(activity);
        feedButton.setOnClickListener(activity);
        reportButton.setOnClickListener(activity);
        shareButton.setOnClickListener(activity);
        downloadButton.setOnClickListener(activity);
    }
}
