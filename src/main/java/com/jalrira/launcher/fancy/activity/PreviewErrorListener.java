/*
 * Volley error listener for the preview screen that ignores every error: nothing is logged or
 * shown, and the activity is left unchanged.
 */
package com.jalrira.launcher.fancy.activity;

class PreviewErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemePreviewActivity activity;

    PreviewErrorListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
