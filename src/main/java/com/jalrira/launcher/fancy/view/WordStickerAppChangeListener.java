/*
 * Menu handler that opens an AppPickView over the sticker's parent and attaches a
 * WordStickerAppChangeCallback, so the picked app becomes the sticker's target. The menu closes
 * after the picker is created.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class WordStickerAppChangeListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MenuPopup menu;

    WordStickerAppChangeListener(WordStickerView view, MenuPopup menu) {
        this.sticker = view;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        WordStickerAppChangeCallback callback = new WordStickerAppChangeCallback(this);
        AppPickView picker = new AppPickView(this.sticker.context, (View) this.sticker.getParent(), null);
        picker.setCallback(callback);
        this.menu.dismiss();
    }
}
