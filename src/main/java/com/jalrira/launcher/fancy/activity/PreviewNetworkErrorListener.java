package com.jalrira.launcher.fancy.activity;

/**
 * Tells the preview screen that loading the preview image failed.
 */
class PreviewNetworkErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemePreviewActivity activity;

    PreviewNetworkErrorListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only code 21 is sent; the error object itself is not passed on.
        activity.uiHandler.sendEmptyMessage(21);
    }
}
