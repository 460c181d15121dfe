/*
 * Volley success callback for the wallpaper list. It casts the response to JSONObject, logs it
 * under WALLPAPER_LIST, and passes it to the list activity's handleResponse.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.util.Logger;

import org.json.JSONObject;

class WallpaperListJsonListener implements com.android.volley.Response.Listener {
    final WallpaperListActivity activity;

    WallpaperListJsonListener(WallpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        handleResponse((JSONObject) s);
    }

    public void handleResponse(JSONObject response) {
        Logger.log("WALLPAPER_LIST", response.toString());
        activity.handleResponse(response);
    }
}
