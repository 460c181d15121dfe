/*
 * Applies a drag reorder of the theme grid. It moves the theme inside the activity, redraws the
 * adapter and sets the activity's changed flag, so the new order counts as unsaved.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.view.OnPositionChangedListener;

class OwnThemeChangeListener implements OnPositionChangedListener {
    final OwnThemeActivity activity;

    OwnThemeChangeListener(OwnThemeActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
        activity.changeThemePosition(oldPosition, newPosition);
        activity.adapter.notifyDataSetChanged();
        activity.changed = true;
    }
}
