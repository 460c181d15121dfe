/*
 * Handles the app picked after ShortcutPickClickListener's dialog. The package and class become
 * the sticker's ComponentName, which is written to the model and to the theme config before the
 * page refreshes. Folder picks do nothing.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class ShortcutPickCallback implements AppPickCallback {

    final ShortcutPickClickListener parent;

    ShortcutPickCallback(ShortcutPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComponentPicked(String pkg, String clz) {
        parent.sticker.sticker.component = new ComponentName(pkg, clz);
        ThemeConfigUtils.putComponentName(parent.sticker.sticker, parent.sticker.sticker.component);
        LauncherUtils.getInstance(parent.sticker.context).refresh();
    }

    @Override
    public void onModelPicked(FolderInfo item) {
        // DO nothing
    }

}
