/*
 * Clears the sticker's launch target when the dialog button is pressed: action and component are
 * set to null, the page refreshes and the dialog closes.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class ClearShortcutClickListener implements View.OnClickListener {

    final ImageStickerView sticker;
    private final MessageDialog msgDialog;

    ClearShortcutClickListener(ImageStickerView sticker, MessageDialog msgDialog) {
        this.sticker = sticker;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onClick(View v) {
        sticker.sticker.action = null;
        sticker.sticker.component = null;
        LauncherUtils.getInstance(sticker.context).refresh();
        msgDialog.dismiss();
    }

}
