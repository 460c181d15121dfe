package com.jalrira.launcher.fancy.view;

import android.view.View;

class WordStickerClearListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final ConfirmDialog dialog;

    WordStickerClearListener(WordStickerView view, ConfirmDialog dialog) {
        this.sticker = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Removes the label and the target together, then refreshes before the dialog closes.
        this.sticker.model.label = (null);
        this.sticker.model.component = (null);
        LauncherUtils.getInstance(this.sticker.context).refresh();
        this.dialog.dismiss();
    }
}
