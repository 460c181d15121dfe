/*
 * Receives the app chosen for an existing sticker through PickAppClickListener. The package and
 * class become a ComponentName, which is stored on the sticker's model and in the theme config
 * before the page refreshes. Folder picks are ignored.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class PickAppCallback implements AppPickCallback {

    final PickAppClickListener parent;

    PickAppCallback(PickAppClickListener parent) {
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
