/*
 * Toggles a theme's applied state when its checkbox is tapped. The model and checkbox update at
 * once, and the file work runs on a new thread. Unchecking starts ThemeDeleteTask, removes the
 * matching entry from the saved theme list, and sends loadHandler what=3 with the local path.
 * Checking starts ThemeApplyTask, which sends what=1 once its copy finishes.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Message;
import android.view.View;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.ArrayList;

class ThemeCheckListener implements View.OnClickListener {
    private final PageModel theme;
    private final ThemeViewHolder holder;
    final MyThemesAdapter adapter;

    ThemeCheckListener(MyThemesAdapter adapter, PageModel theme, ThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (theme.isChecked()) {
            theme.setChecked(false);
            holder.checkBox.setChecked(false);

            String themePath = theme.getPath();

            final String destDir = FileUtils.getLocalPath(adapter.context,
                    themePath);

            // The delete thread runs alongside the config update below, so the saved list can
            // change before the files are gone.
            new Thread(new ThemeDeleteTask(this, destDir)).start();
            // Remove the theme from the saved config.
            ArrayList appliedThemeList = ThemeConfigUtils
                    .loadThemeList(adapter.context);
            if (appliedThemeList != null) {
                // The match is on the local path, not the theme's source path. Only the first
                // match is removed, and the list is saved again even when nothing matched.
                for (int i = 0; i < appliedThemeList.size(); i++) {
                    PageModel page = (PageModel) appliedThemeList.get(i);
                    if (destDir.equals(page.getPath())) {
                        appliedThemeList.remove(i);
                        break;
                    }
                }
                ThemeConfigUtils.saveThemeList(adapter.context, appliedThemeList);
            }

            Message msg = new Message();
            msg.what = 3;
            msg.obj = destDir;
            adapter.activity.loadHandler.sendMessage(msg);

        } else {
            theme.setChecked(true);
            holder.checkBox.setChecked(true);
            final String themePath = theme.getPath();
            final String localPath = FileUtils.getLocalPath(adapter.context,
                    themePath);
            new Thread(new ThemeApplyTask(this, themePath, localPath)).start();

        }

    }
}
