/*
 * Receives the result of the app picker opened from the sticker's dialog. The picked package and
 * activity become the model's component, which is saved through ThemeConfigUtils before the
 * launcher refreshes. Folder picks are ignored, so choosing one leaves the sticker unchanged.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;

import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

class WordStickerAppPickCallback implements AppPickCallback {

    final WordStickerAppPickListener parent;

    WordStickerAppPickCallback(WordStickerAppPickListener client) {
        this.parent = client;
    }

    @Override
    public void onComponentPicked(String pkg, String activity) {
        // The component is set first so putComponentName receives the new value. refresh then
        // redraws.
        this.parent.sticker.model.component = new ComponentName(pkg, activity);
        ThemeConfigUtils.putComponentName(this.parent.sticker.model, this.parent.sticker.model.component);
        LauncherUtils.getInstance(this.parent.sticker.context).refresh();
    }

    @Override
    public void onModelPicked(FolderInfo info) {
    }
}
