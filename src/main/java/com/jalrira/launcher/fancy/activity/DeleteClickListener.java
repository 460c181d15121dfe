/*
 * Deletes the previewed theme on click. For a local theme it first drops the matching entry from
 * the saved theme list, deletes the local copy and posts message 3 with that path to taskHandler.
 * In every case it then deletes themePath and any preview package in PACK_DIR, sets the activity's
 * deleted flag that back press reads, and closes the dialog.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Message;
import android.view.View;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.view.MessageDialog;

import java.io.File;
import java.util.ArrayList;

class DeleteClickListener implements View.OnClickListener {

    final ThemePreviewActivity activity;
    private final MessageDialog dialog;

    DeleteClickListener(ThemePreviewActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.localTheme) {
            String deleted = FileUtils.getLocalPath(activity.context, activity.themePath);
            ArrayList<PageModel> realModels = ThemeConfigUtils.loadThemeList(activity.context);
            if (realModels != null) {
                for (int i = 0; i < realModels.size(); i++) {
                    // Only the first entry whose path equals the local copy is removed; the list
                    // is saved back even when none matched.
                    if (deleted.equals(realModels.get(i).getPath())) {
                        realModels.remove(i);
                        break;
                    }
                }
                ThemeConfigUtils.saveThemeList(activity.context, realModels);
            }
            FileUtils.deleteFile(deleted);
            Message msg = new Message();
            msg.what = 3;
            msg.obj = deleted;
            activity.taskHandler.sendMessage(msg);
        }
        FileUtils.deleteFile(activity.themePath);
        // The package name is the theme folder's name plus ".mmd", so a themePath ending in "abc"
        // looks for PACK_DIR + "abc.mmd".
        String previewPath = Constants.PACK_DIR + new File(activity.themePath).getName() + ".mmd";
        if (new File(previewPath).exists()) {
            FileUtils.deleteFile(previewPath);
        }
        activity.deleted = true;
        dialog.dismiss();
    }
}
