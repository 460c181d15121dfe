/*
 * Receives the app chosen in AppPickView when OK is tapped and no AppPickCallback has been set.
 */
package com.jalrira.launcher.fancy.view;

import com.jalrira.launcher.fancy.model.AppInfo;

public abstract interface AppPickListener
{
    public abstract void onAppPicked(AppInfo paramAppInfo);
}
