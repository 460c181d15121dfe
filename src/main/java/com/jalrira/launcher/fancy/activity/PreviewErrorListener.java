package com.jalrira.launcher.fancy.activity;

/**
 * Request errors leave the preview screen unchanged.
 */
class PreviewErrorListener implements com.android.volley.z {

    final ThemePreviewActivity activity;

    PreviewErrorListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.af error) {
    }
}
