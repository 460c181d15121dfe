/*
 * Starts the picture picker for this sticker through LauncherUtils.pickPicture, so a new image can
 * be chosen for it, then closes the sticker menu.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class RemoveStickerClickListener implements View.OnClickListener {

    private final MenuPopup picker;
    final ImageStickerView sticker;

    RemoveStickerClickListener(ImageStickerView sticker, MenuPopup picker) {
        this.sticker = sticker;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The menu closes only after the picture picker is opened.
        LauncherUtils.getInstance(sticker.context).pickPicture(sticker);
        picker.dismiss();
    }

}
