/*
 * Receives a shortcut picked in the FolderPopup that MenuClickListener opens for its DIY entry. It
 * adds the shortcut as a sticker at the model store's x and y on screen 0, then refreshes the
 * page.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.ContactPickCallback;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.ShortcutInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;

/**
 * Builds a type 7 sticker from a picked shortcut. The shortcut's name, the contact's number, is
 * stored in phone, which a tap on the sticker dials.
 */
class AddWidgetCallback implements ContactPickCallback {

    final MenuClickListener parent;

    AddWidgetCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onContactPicked(ShortcutInfo widgetInfo) {
        ExtraPreviewItem exItem = new ExtraPreviewItem();
        exItem.type = 7;
        exItem.title = widgetInfo.getTitle();
        exItem.visible = true;
        // A shortcut with no icon of its own gets the bundled widget-store drawable, so it still
        // has a thumbnail.
        if (widgetInfo.getIcon() != null) {
            exItem.thumbnail = widgetInfo.getIcon();
        } else {
            exItem.thumbnail = BitmapUtils.loadBitmap(parent.utils.context, R.drawable.widgetstore_main_apps);
        }
        exItem.cellX = -1;
        exItem.cellY = 0;
        exItem.x = FancyLauncherApplication.getInstance().getModelStore().getX();
        exItem.y = FancyLauncherApplication.getInstance().getModelStore().getY();
        exItem.screen = 0;
        exItem.phone = widgetInfo.getName();
        parent.utils.getContainer().addSticker(exItem, false);
        parent.utils.refresh();
    }

}
