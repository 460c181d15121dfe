package com.jalrira.launcher.fancy.activity;

import org.json.JSONObject;

/**
 * Volley success callback for the store's wallpaper list. It casts the response to JSONObject and
 * passes it, with the activity, to WallpaperStoreActivity's static handleResponse.
 */
class WallpaperStoreJsonListener implements com.android.volley.Response.Listener {
    final WallpaperStoreActivity activity;

    WallpaperStoreJsonListener(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        handleResponse((JSONObject) s);
    }

    public void handleResponse(JSONObject response) {
        WallpaperStoreActivity.handleResponse(activity,response);
    }
}
