package com.jalrira.launcher.fancy.activity;

/**
 * Volley error callback for the wallpaper list request. It ignores the error details and posts
 * message 101, which triggers showError.
 */
class WallpaperListErrorListener implements com.android.volley.Response.ErrorListener {
    final WallpaperListActivity activity;

    WallpaperListErrorListener(WallpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.handler.sendEmptyMessage(101);
    }
}
