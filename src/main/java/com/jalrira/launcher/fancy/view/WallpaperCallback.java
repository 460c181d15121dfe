package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

class WallpaperCallback implements PathCallback {

    final MenuClickListener parent;

    WallpaperCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    /**
     * Triple picks are ignored. A plain path applies the wallpaper.
     */
    @Override
    public void onSubmit(String path, String preview, String thumb) {
    }

    /**
     * A pick in the add-widget dialog: a new clock, weather or battery sticker opens in its
     * editor, whose Done puts it on the page.
     */
    @Override
    public void onThemeItem(ThemeItem item) {
        new WidgetEditPopup(parent.utils.context, parent.utils.lockView,
                WidgetEditPopup.newSticker(parent.utils.context, item.getTitle()), null, new ItemPickCallback(parent.utils));
    }

    @Override
    public void onPath(String path) {
        parent.utils.applyWallpaper(path);
    }


}
