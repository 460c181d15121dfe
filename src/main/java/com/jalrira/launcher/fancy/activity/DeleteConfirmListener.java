/*
 * Handles the yes button of the delete confirmation dialog. It closes the dialog and starts a
 * background task that removes the theme's files. It then drops the theme from the launcher and
 * from the activity's list, saves the list and redraws the grid.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.view.MessageDialog;
import com.jalrira.launcher.fancy.view.LauncherUtils;

class DeleteConfirmListener implements View.OnClickListener
{
    final OwnThemeAdapter adapter;
    private final MessageDialog dialog;
    private final int position;

    DeleteConfirmListener(OwnThemeAdapter adapter, MessageDialog dialog, int position)
    {
      this.adapter = adapter;
      this.dialog = dialog;
      this.position = position;
    }

    public void onClick(View v)
    {
      this.dialog.dismiss();
      // The path must be read here, before the entry at this position is removed further down.
      String path = adapter.activity.themes.get(this.position).getPath();   
      new Thread(new DeleteThemeTask(this, path)).start();     
      LauncherUtils.getInstance(adapter.activity.context).removeTheme(path, true);
      adapter.activity.themes.remove(this.position);
      adapter.activity.saveThemes();
      adapter.notifyDataSetChanged();
      
    }
}
