/*
 * Receives the app chosen in an AppPickView opened from the sticker menu. It builds a
 * ComponentName from the package and activity, stores it on the sticker's model and through
 * ThemeConfigUtils, and then refreshes the launcher. Picking a folder model does nothing.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class WordStickerAppChangeCallback implements AppPickCallback {

    final WordStickerAppChangeListener parent;

    WordStickerAppChangeCallback(WordStickerAppChangeListener client) {
        this.parent = client;
    }

    @Override
    public void onComponentPicked(String pkg, String activity) {
        // Assigned before putComponentName so it stores the new component. A refresh follows.
        this.parent.sticker.model.component = new ComponentName(pkg, activity);
        ThemeConfigUtils.putComponentName(this.parent.sticker.model, this.parent.sticker.model.component);
        LauncherUtils.getInstance(this.parent.sticker.context).refresh();
    }

    @Override
    public void onModelPicked(FolderInfo info) {
    }
}
