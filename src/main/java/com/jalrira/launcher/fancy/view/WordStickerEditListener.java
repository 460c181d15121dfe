/*
 * Menu handler that closes the menu and opens an AppEditPopup for the sticker's model, anchored on
 * the tapped menu view rather than on the sticker.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class WordStickerEditListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MenuPopup menu;

    WordStickerEditListener(WordStickerView view, MenuPopup menu) {
        this.sticker = view;
        this.menu = menu;
    }

    @Override
    public void onClick(View view2) {
        this.menu.dismiss();
        new AppEditPopup(this.sticker.context, view2, this.sticker.model, this.sticker);
    }
}
