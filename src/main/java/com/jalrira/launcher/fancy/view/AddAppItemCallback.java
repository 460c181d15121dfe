/*
 * Turns an app picked in AppPickView into a type 6 sticker with the app's icon and title, placed
 * at the model store's x and y on screen 0. The app's component is kept on the item and in the
 * theme config, then the sticker is added to the container and the page refreshes.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class AddAppItemCallback implements AppPickListener {

    final MenuClickListener parent;

    AddAppItemCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAppPicked(AppInfo item) {
        // A null pick adds no sticker and skips the refresh.
        if (item == null) {
            return;
        }
        Logger.log((Object) "OnAddAppItem", (Object) item.getTitle());
        PreviewItem bgItem = new PreviewItem();
        bgItem.type = 6;
        bgItem.cellX = -1;
        bgItem.cellY = 0;
        bgItem.thumbnail = BitmapUtils.toBitmap(parent.utils.context, item.getIcon());
        bgItem.x = FancyLauncherApplication.getInstance().getModelStore().getX();
        bgItem.y = FancyLauncherApplication.getInstance().getModelStore().getY();
        bgItem.screen = 0;
        bgItem.title = item.getTitle();
        bgItem.visible = true;
        bgItem.component = item.getComponent();
        // StickerClickListener starts a sticker's component when it is tapped.
        ThemeConfigUtils.putComponentName(bgItem, bgItem.component);
        parent.utils.getContainer().addSticker(bgItem, false);
        // The page is saved with the new sticker.
        parent.utils.refresh();
    }

}
