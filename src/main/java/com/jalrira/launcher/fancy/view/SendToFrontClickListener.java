/*
 * Reports the change to stateListener with false when one is set. If the sticker is not in edit
 * mode, it then focuses the sticker through eventListener. Last, the sticker menu closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.popup.MenuPopup;

class SendToFrontClickListener implements View.OnClickListener {

    final ImageStickerView sticker;
    private final MenuPopup picker;

    SendToFrontClickListener(ImageStickerView sticker, MenuPopup picker) {
        this.sticker = sticker;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (sticker.stateListener != null) {
            sticker.stateListener.onChanged(false);
        }
        if (!sticker.editable) {
            sticker.eventListener.onStickerFocused(sticker);
        }
        picker.dismiss();
    }

}
