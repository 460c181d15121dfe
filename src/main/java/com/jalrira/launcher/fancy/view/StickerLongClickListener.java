/*
 * Handles a long press. When the home screen lock preference is on, it shows the locked tip;
 * otherwise it clears any focus and opens the sticker menu. It returns true in both cases, which
 * consumes the press so no click follows.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class StickerLongClickListener implements View.OnLongClickListener {

    final ImageStickerView sticker;

    StickerLongClickListener(ImageStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onLongClick(View v) {
        if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
            LauncherUtils.getInstance(sticker.context).showLockedTip(ImageStickerView.class.getSimpleName());
        } else {
            if (sticker.eventListener != null) {
                sticker.eventListener.onStickerFocused(null);
            }
            sticker.showStickerMenu();
        }
        return true;
    }

}
