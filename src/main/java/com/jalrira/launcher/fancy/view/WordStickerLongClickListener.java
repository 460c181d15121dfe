/*
 * Long press on a word sticker. While the check_lock_homescreen preference is on, only a locked
 * tip is shown; otherwise any focused sticker is cleared and this sticker's menu opens.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class WordStickerLongClickListener implements View.OnLongClickListener {

    final WordStickerView sticker;

    WordStickerLongClickListener(WordStickerView view) {
        this.sticker = view;
    }

    @Override
    public boolean onLongClick(View view) {
        // The preference defaults to false, so an unset value allows editing.
        if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
            LauncherUtils.getInstance(this.sticker.context).showLockedTip(WordStickerView.class.getSimpleName());
        } else {
            if (this.sticker.eventListener != null) {
                this.sticker.eventListener.onStickerFocused(null);
            }
            this.sticker.showMenu();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
