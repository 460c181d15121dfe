/*
 * Handles a tap on a word sticker outside edit mode. If a view in the LockContainer holds focus,
 * the tap only clears that focus. Otherwise the model's component decides: the fixed
 * system.system.system component opens the app picker popup, a cached component is launched, and
 * any other is reported missing. With no component, a set folder opens its folder editor.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.view.View;

import com.jalrira.launcher.fancy.util.AppManager;

class WordStickerTapListener implements View.OnClickListener {

    final WordStickerView sticker;

    WordStickerTapListener(WordStickerView view) {
        this.sticker = view;
    }

    @Override
    public void onClick(View view) {
        if (!this.sticker.editable) {
            // getParent() is cast to LockContainer, so the sticker must sit directly in one.
            if (((LockContainer) this.sticker.getParent()).getFocusedView() != null) {
                if (this.sticker.eventListener != null) {
                    this.sticker.eventListener.onStickerFocused(null);
                }
            } else if (this.sticker.model.component != null) {
                ComponentName customComponent = new ComponentName("system.system.system", "system");
                if (this.sticker.model.component.equals(customComponent)) {
                    new AppPickerPopup(this.sticker.context, this.sticker);
                } else if (AppManager.isComponentCached(this.sticker.context, this.sticker.model.component)) {
                    AppManager.startFakeActivity(this.sticker.context, this.sticker.model.component);
                } else {
                    this.sticker.onAppMissing();
                }
            } else if (this.sticker.model.folder != null) {
                new FolderEditPopup(this.sticker.context, view, this.sticker.model);
            }
        }
    }
}
