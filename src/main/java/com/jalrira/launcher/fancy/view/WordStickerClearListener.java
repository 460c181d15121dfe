package com.jalrira.launcher.fancy.view;

import android.view.View;

class WordStickerClearListener implements View.OnClickListener {

    final WordStickerView sticker;
    private final MessageDialog dialog;

    WordStickerClearListener(WordStickerView view, MessageDialog dialog) {
        this.sticker = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Removes the action and the target together, then refreshes before the dialog closes.
        this.sticker.model.action = null;
        this.sticker.model.component = null;
        LauncherUtils.getInstance(this.sticker.context).refresh();
        this.dialog.dismiss();
    }
}
