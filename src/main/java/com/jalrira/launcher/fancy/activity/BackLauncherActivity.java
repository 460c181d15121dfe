/*
 * Has no layout of its own. On creation it flags the model store to return to the launcher,
 * broadcasts ACTION_LAUNCHER_LOCK_NOW, finishes itself and clears the application's open-screens
 * registry, all in one pass.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;

public class BackLauncherActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FancyLauncherApplication.getInstance().getModelStore()
        .setReturnToLauncher(true);

    Intent lockIntent = new Intent();
    lockIntent.setAction("ACTION_LAUNCHER_LOCK_NOW");
    mContext.sendBroadcast(lockIntent);
    finish();
    FancyLauncherApplication.getInstance().getOpenScreens().clear();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
