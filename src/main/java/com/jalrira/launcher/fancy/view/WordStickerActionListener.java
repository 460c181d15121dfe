/*
 * Menu handler that hands the sticker's model and view to its change listener's removeSticker,
 * then closes the menu this handler was built with.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class WordStickerActionListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MenuPopup menu;

    WordStickerActionListener(WordStickerView view, MenuPopup menu) {
        this.sticker = view;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // changeListener is optional. Without one, the click only closes the menu.
        if (this.sticker.changeListener != null) {
            this.sticker.changeListener.removeSticker(this.sticker.model, this.sticker);
        }
        this.menu.dismiss();
    }
}
