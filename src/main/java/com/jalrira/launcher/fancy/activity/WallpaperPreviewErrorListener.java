package com.jalrira.launcher.fancy.activity;

class WallpaperPreviewErrorListener implements com.android.volley.z {
    final WallpaperPreviewActivity activity;

    WallpaperPreviewErrorListener(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the preview keeps whatever it already shows.
     */
    @Override
    public void a(com.android.volley.af error) {
    }
}
