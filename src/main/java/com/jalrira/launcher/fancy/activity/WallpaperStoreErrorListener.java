package com.jalrira.launcher.fancy.activity;

/**
 * Volley error callback for the store request. It discards the error and posts message 101, which
 * leads to showLoadError.
 */
class WallpaperStoreErrorListener implements com.android.volley.Response.ErrorListener {
    final WallpaperStoreActivity activity;

    WallpaperStoreErrorListener(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.uiHandler.sendEmptyMessage(101);
    }
}
