package com.jalrira.launcher.fancy.activity;

class PaperEditErrorListener implements com.android.volley.z {

    final PaperEditActivity activity;

    PaperEditErrorListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.af error) {
    }

}
