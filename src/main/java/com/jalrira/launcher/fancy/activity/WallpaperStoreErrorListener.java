package com.jalrira.launcher.fancy.activity;

class WallpaperStoreErrorListener implements com.android.volley.z {
    final WallpaperStoreActivity activity;

    WallpaperStoreErrorListener(WallpaperStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Every failure posts code 101, which the callback answers with showLoadError.
     */
    @Override
    public void a(com.android.volley.af error) {
        activity.uiHandler.sendEmptyMessage(101);
    }
}
