/*
 * Ignores Volley errors for paper edit requests, so the activity keeps whatever image it already
 * shows.
 */
package com.jalrira.launcher.fancy.activity;

class PaperEditErrorListener implements com.android.volley.Response.ErrorListener {

    final PaperEditActivity activity;

    PaperEditErrorListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

}
