/*
 * Opens the StickerAlphaView editor for the menu's sticker over its parent view, passing both the
 * sticker's model and its view, then dismisses the sticker menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class OpenEditorClickListener implements View.OnClickListener {

    final ImageStickerView sticker;
    private final MenuPopup picker;

    OpenEditorClickListener(ImageStickerView sticker, MenuPopup picker) {
        this.sticker = sticker;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        new StickerAlphaView(sticker.context, (View) sticker.getParent(), sticker.sticker, sticker);
        picker.dismiss();
    }

}
