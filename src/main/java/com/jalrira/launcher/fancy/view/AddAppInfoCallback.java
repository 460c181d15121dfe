/*
 * Turns a folder chosen in the folder editor into a type 8 sticker. It draws a folder icon from
 * the folder's items, places it at the model store's x and y on screen 0, records the folder in
 * the theme config, adds it to the container and refreshes. onComponentPicked ignores single-app
 * picks.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class AddAppInfoCallback implements AppPickCallback {

    final MenuClickListener parent;

    AddAppInfoCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComponentPicked(String pkg, String clz) {
        // DO nothing
    }

    @Override
    public void onModelPicked(FolderInfo item) {
        BackgroundItem bgItem = new BackgroundItem();
        bgItem.type = 8;
        bgItem.thumbnail = BitmapUtils.createFolderIcon(parent.utils.context, item.getItems());
        // x and y come from the model store; UnlockHandler writes utils.offsetX and offsetY there
        // after a touch near the top-left.
        bgItem.x = FancyLauncherApplication.getInstance().getModelStore().getX();
        bgItem.y = FancyLauncherApplication.getInstance().getModelStore().getY();
        bgItem.screen = 0;
        bgItem.cellX = -1;
        bgItem.cellY = 0;
        bgItem.title = item.getName();
        bgItem.visible = true;
        bgItem.folder = item;
        ThemeConfigUtils.putFolderInfo(bgItem, bgItem.folder);
        parent.utils.getContainer().addSticker(bgItem, false);
        // The page is saved with the new sticker.
        parent.utils.refresh();
    }

}
