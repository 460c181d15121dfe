/*
 * Receives the element finished in an editor, such as the WidgetEditPopup that WallpaperCallback
 * opens. It adds the element to the page container as a sticker and refreshes.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.listener.EditResultCallback;
import com.jalrira.launcher.fancy.model.BaseElement;

class ItemPickCallback implements EditResultCallback {

    final LauncherUtils utils;

    ItemPickCallback(LauncherUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onResult(BaseElement item) {
        utils.getContainer().addSticker(item, false);
        // The page is saved with the new sticker.
        utils.refresh();
    }

}
