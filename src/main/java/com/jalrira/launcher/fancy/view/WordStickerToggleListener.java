package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class WordStickerToggleListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MenuPopup menu;

    WordStickerToggleListener(WordStickerView view, MenuPopup menu) {
        this.sticker = view;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // stateListener may be null. A sticker already in edit mode is not selected again, but
        // the menu always closes.
        if (this.sticker.stateListener != null) {
            this.sticker.stateListener.onChanged(false);
        }
        if (!this.sticker.editable) {
            this.sticker.eventListener.onStickerFocused(this.sticker);
        }
        this.menu.dismiss();
    }
}
