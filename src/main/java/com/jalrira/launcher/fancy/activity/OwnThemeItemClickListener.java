/*
 * Handles taps in the theme grid, and both branches save pending changes first. The last entry
 * opens ThemeStoreActivity in a new task, with the HIDE_NEW_BUTTON and SHOW_LOCAL extras set true,
 * and closes this screen. Any other entry is selected as the launcher theme, and then finishAll is
 * called.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.view.LauncherUtils;

class OwnThemeItemClickListener implements AdapterView.OnItemClickListener {
    final OwnThemeActivity activity;

    OwnThemeItemClickListener(OwnThemeActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last entry opens the theme store
        if (position == activity.themes.size() - 1) {
            activity.saveChanges();
            Intent i = new Intent(activity.context, ThemeStoreActivity.class);
            i.putExtra("HIDE_NEW_BUTTON", true);
            i.putExtra("SHOW_LOCAL", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(i);
            activity.finish();
        } else {
            activity.saveChanges();
            LauncherUtils.getInstance(activity.context).selectTheme(position);
            activity.finishAll();
        }
    }
}
