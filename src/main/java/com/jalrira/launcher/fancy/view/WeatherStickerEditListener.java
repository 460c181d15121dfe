/*
 * Closes the sticker's menu and opens a WidgetEditPopup for the weather sticker's style, anchored
 * on the sticker's parent view.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class WeatherStickerEditListener implements View.OnClickListener {

    final WeatherStickerView sticker;
    private final MenuPopup menu;

    WeatherStickerEditListener(WeatherStickerView view, MenuPopup menu) {
        this.sticker = view;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        this.menu.dismiss();
        new WidgetEditPopup(this.sticker.context, (View) this.sticker.getParent(), this.sticker.style, this.sticker, null);
    }
}
