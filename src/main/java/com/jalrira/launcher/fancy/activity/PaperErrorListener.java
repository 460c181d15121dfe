/*
 * Ignores Volley errors for the wallpaper download, leaving the activity's bitmaps and preview as
 * they were.
 */
package com.jalrira.launcher.fancy.activity;

class PaperErrorListener implements com.android.volley.Response.ErrorListener {

    final PaperEditActivity activity;

    PaperErrorListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

}
