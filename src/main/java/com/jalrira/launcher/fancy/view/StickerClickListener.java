/*
 * Handles a tap on a sticker outside edit mode. If a sticker holds focus, the tap only clears that
 * focus. Otherwise a sticker with a component does one of three things: it opens an AppPickerPopup
 * for the reserved system component, starts the component when AppManager has it cached, or shows
 * the setting dialog. A folder sticker opens FolderEditPopup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.view.View;

import com.jalrira.launcher.fancy.util.AppManager;

class StickerClickListener implements View.OnClickListener {

    final ImageStickerView sticker;

    StickerClickListener(ImageStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        if (sticker.editable) {
            return;
        }
        // The sticker's parent must be a LockContainer, or this cast throws.
        LockContainer container = (LockContainer) sticker.getParent();
        if (container.getFocusedView() != null) {
            if (sticker.eventListener != null) {
                sticker.eventListener.onStickerFocused(null);
            }
            return;
        }
        if (sticker.sticker.component != null) {
            ComponentName comp = new ComponentName("system.system.system", "system");
            if (sticker.sticker.component.equals(comp)) {
                new AppPickerPopup(sticker.context, sticker);
            } else if (AppManager.isComponentCached(sticker.context, sticker.sticker.component)) {
                AppManager.startFakeActivity(sticker.context, sticker.sticker.component);
            } else {
                sticker.showSettingDialog();
            }
        } else if (sticker.sticker.folder != null) {
            new FolderEditPopup(sticker.context, v, sticker.sticker);
        }
    }

}
