/*
 * Handles a Volley JSON reply for the theme. The JSON is logged, and only a "code" of 200 stores
 * true under "like_" plus the theme id in the activity's preferences. A missing code reads as 0
 * and stores nothing.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.util.Logger;

import org.json.JSONObject;

class LikeResponseListener implements com.android.volley.Response.Listener {

    final ThemePreviewActivity activity;

    LikeResponseListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleLikeResponse((JSONObject) response);
    }

    public void handleLikeResponse(JSONObject response) {
        Logger.log("JSON", response.toString());
        int code = response.optInt("code");
        if (code == 200) {
            activity.preferences.edit().putBoolean("like_" + activity.themeId, true).apply();
        }
    }
}
