/*
 * Passes a successful store reply from Volley to the activity's parseJson; the response must be a
 * JSONObject, or the cast throws ClassCastException.
 */
package com.jalrira.launcher.fancy.activity;

import org.json.JSONObject;

class StoreDataListener implements com.android.volley.Response.Listener {

    final ThemeStoreActivity activity;

    StoreDataListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleStoreResponse((JSONObject) response);
    }

    public void handleStoreResponse(JSONObject response) {
        activity.parseJson(response);
    }
}
