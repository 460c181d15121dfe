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
        // selectionState may be null. A sticker already in edit mode is not selected again, but
        // the menu always closes.
        if (this.sticker.selectionState != null) {
            this.sticker.selectionState.onChanged(false);
        }
        if (!this.sticker.editable) {
            this.sticker.selectionListener.onStickerFocused(this.sticker);
        }
        this.menu.dismiss();
    }
}
