/*
 * Dialog button handler that closes the dialog first, then opens an AppPickView over the sticker's
 * parent whose result goes to a WordStickerAppPickCallback.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

class WordStickerAppPickListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MessageDialog dialog;

    WordStickerAppPickListener(WordStickerView view, MessageDialog dialog) {
        this.sticker = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        WordStickerAppPickCallback callback = new WordStickerAppPickCallback(this);
        // The picker is anchored on the sticker's parent, cast to View.
        AppPickView picker = new AppPickView(this.sticker.context, (View) this.sticker.getParent(), null);
        picker.setCallback(callback);
    }
}
