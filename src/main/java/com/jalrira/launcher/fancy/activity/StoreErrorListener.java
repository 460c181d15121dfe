package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Constants;

class StoreErrorListener implements com.android.volley.Response.ErrorListener {

    final ThemeStoreActivity activity;

    StoreErrorListener(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Cached data loads at once, from the URL that failed (before the host changes). Any host
        // but the first, even none, switches to the first, so retries alternate.
        activity.loadFromCache();
        // Switch to the other server host for the next request
        if (Constants.SERVER_HOSTS[0].equals(FancyLauncherApplication.getInstance().getModelStore().getServerHost())) {
            FancyLauncherApplication.getInstance().getModelStore().setServerHost(Constants.SERVER_HOSTS[1]);
        } else {
            FancyLauncherApplication.getInstance().getModelStore().setServerHost(Constants.SERVER_HOSTS[0]);
        }
    }
}
