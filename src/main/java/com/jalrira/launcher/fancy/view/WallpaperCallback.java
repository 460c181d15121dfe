package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.ThemeItem;

class WallpaperCallback implements PathCallback {

    final MenuClickListener parent;

    WallpaperCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    /**
     * Triple picks are ignored. Folder and plain-path picks both apply the wallpaper by path.
     */
    @Override
    public void onSubmit(String path, String preview, String thumb) {
    }

    @Override
    public void onThemeItem(ThemeItem item) {
        parent.utils.applyWallpaper(item.getPath());
    }

    @Override
    public void onPath(String path) {
        parent.utils.applyWallpaper(path);
    }


}
