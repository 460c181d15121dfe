package com.jalrira.launcher.fancy.activity;

class PaperErrorListener implements com.android.volley.z {

    final PaperEditActivity activity;

    PaperErrorListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.af error) {
    }

}
