package com.jalrira.launcher.fancy.activity;

/**
 * Volley error callback for the preview image request. It does nothing with the error, so no UI
 * message is sent.
 */
class WallpaperPreviewErrorListener implements com.android.volley.Response.ErrorListener {
    final WallpaperPreviewActivity activity;

    WallpaperPreviewErrorListener(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
