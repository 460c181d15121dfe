package com.jalrira.launcher.fancy.view;

import android.view.View;

class WeatherStickerClearListener implements View.OnClickListener {

    final WeatherStickerView sticker;
    private final MessageDialog dialog;

    WeatherStickerClearListener(WeatherStickerView view, MessageDialog dialog) {
        this.sticker = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Clears both the action and the component, so the sticker is left with no target. The
        // dialog closes after the refresh.
        this.sticker.style.action = null;
        this.sticker.style.component = null;
        LauncherUtils.getInstance(this.sticker.context).refresh();
        this.dialog.dismiss();
    }
}
