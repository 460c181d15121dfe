/*
 * Dismisses the message dialog and opens an AppPickView over the sticker's parent; its
 * ShortcutPickCallback stores the chosen app as the sticker's component. The dialog closes before
 * the picker opens, unlike in PickAppClickListener.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.callback.AppPickCallback;

class ShortcutPickClickListener implements View.OnClickListener {

    final ImageStickerView sticker;
    private final MessageDialog msgDialog;

    ShortcutPickClickListener(ImageStickerView sticker, MessageDialog msgDialog) {
        this.sticker = sticker;
        this.msgDialog = msgDialog;
    }

    @Override
    public void onClick(View v) {
        msgDialog.dismiss();
        AppPickCallback callback = new ShortcutPickCallback(this);
        AppPickView appPickView = new AppPickView(sticker.context, (View) sticker.getParent(), null);
        appPickView.setCallback(callback);
    }

}
