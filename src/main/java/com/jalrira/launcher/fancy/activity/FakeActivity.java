/*
 * Full-screen wallpaper screen that can also start another app's launcher activity on request.
 * handleIntent reads optional extras from the starting intent. A wallpaper path is shown from
 * BitmapCacheManager or decoded by BitmapUtils, and a package plus component is launched in a new
 * task through this class's startActivity, which broadcasts ACTION_LAUNCHER_UNLOCK_NOW. On
 * returning from a pause it clears currentPackage, broadcasts ACTION_LAUNCHER_LOCK_NOW and
 * restores the default wallpaper if one had been set. Receivers registered in onCreate are
 * unregistered in onDestroy.
 */
package com.jalrira.launcher.fancy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.BitmapCacheManager;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class FakeActivity extends Activity implements View.OnClickListener {

  /**
   * Registered in onCreate for the three fake actions, and only for senders holding the FAKE
   * permission.
   */
  BroadcastReceiver fakeFinishReceiver = new FakeActivityReceiver(this);

  private boolean wasPaused;
  /**
   * Handles ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, registered without a permission.
   */
  private BroadcastReceiver systemDialogReceiver = new HomeKeyReceiver(this);
  private ImageView wallpaperView;
  /**
   * Set once an intent supplies a nonempty wallpaper path. The next resume after a pause puts back
   * the default image and clears it.
   */
  private boolean wallpaperChanged;

  /**
   * Static, so it is shared by every instance: onCreate and onStart set it, and any instance's
   * onDestroy clears it.
   */
  public static boolean isRunning = false;
  public static String currentPackage;

  /**
   * The wallpaper and launch extras are handled independently, so an intent may carry either or
   * both. An empty wallpaper path leaves the current image unchanged. On a cache miss the bitmap
   * is decoded from the path.
   */
  final void handleIntent(Context context, Intent fakeIntent) {
    if (fakeIntent.hasExtra("FAKE_WALLPAPER_KEY")) {
      String fakePath = fakeIntent.getStringExtra("FAKE_WALLPAPER_KEY");
      if (!TextUtils.isEmpty(fakePath)) {
        wallpaperChanged = true;
        Bitmap bitmap = BitmapCacheManager.getInstance()
            .getBitmap(fakePath);
        if (bitmap != null) {
          wallpaperView.setImageBitmap(bitmap);
        } else {
          Bitmap fakeBitmap = BitmapUtils.loadBitmap(context, fakePath);
          wallpaperView.setImageBitmap(fakeBitmap);
        }
      }
    }
    if (fakeIntent.hasExtra("FAKE_START_ACTIVITY_PACKAGE_NAME")
        && fakeIntent.hasExtra("FAKE_START_ACTIVITY_COMPONENT_NAME")) {
      String packageName = fakeIntent
          .getStringExtra("FAKE_START_ACTIVITY_PACKAGE_NAME");
      String componentName = fakeIntent
          .getStringExtra("FAKE_START_ACTIVITY_COMPONENT_NAME");
      // Recorded before the emptiness check, so an empty package name still overwrites the
      // previous value.
      currentPackage = packageName;
      if (!TextUtils.isEmpty(packageName)
          && !TextUtils.isEmpty(componentName)) {
        // Failures such as an uninstalled component are caught and printed, leaving this screen
        // showing.
        try {
          Intent intent = new Intent(Intent.ACTION_MAIN);
          intent.addCategory(Intent.CATEGORY_LAUNCHER);
          // 设置ComponentName参数1:packagename参数2:MainActivity路径
          ComponentName cn = new ComponentName(packageName, componentName);
          intent.setComponent(cn);
          // NEW_TASK puts the target in its own task, and RESET_TASK_IF_NEEDED brings an existing
          // task of that app to its launch state.
          intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
              | Intent.FLAG_ACTIVITY_NEW_TASK);
          // Resolves to this class's override, so the launch also plays the fade transition and
          // broadcasts the unlock action.
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.root_container:
      finish();
      // Called right after finish so the exit uses these fades instead of the default transition.
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      break;
    }

  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.log("FakeActivity", "onCreate");
    isRunning = true;
    setContentView(R.layout.activity_fake);
    wallpaperView = ((ImageView) findViewById(R.id.wallpaper_view));
    wallpaperView.setOnClickListener(this);
    // Default image is set before handleIntent, so with no wallpaper extra the default stays.
    wallpaperView.setImageResource(R.drawable.bg_no_wallpaper);

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("ACTION_BROADCAST_FAKE");
    intentFilter.addAction("ACTION_FAKE_FINISH");
    intentFilter.addAction("ACTION_FAKE_FINISHALL");
    // Only senders holding this app's signature permission reach it.
    registerReceiver(fakeFinishReceiver, intentFilter,
        "com.jalrira.launcher.fancy.permission.FAKE", null);

    // 系统dialogs广播
    IntentFilter systemDialogsFilter = new IntentFilter(
        Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    // Registered in onCreate and removed in onDestroy, matching the other receiver's lifetime.
    this.registerReceiver(systemDialogReceiver, systemDialogsFilter);
    wallpaperView.setOnTouchListener(new FakeActivityTouchListener(this));
    // Runs last because it writes into wallpaperView, which must already be found.
    handleIntent(this, getIntent());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    isRunning = false;
    // Cleared to an empty string, not null, so readers see "" once the screen is gone.
    currentPackage = "";
    Logger.log("FakeActivity", "onDestroy");
    // Each unregister has its own try, so a failure on the first still attempts the second.
    try {
      unregisterReceiver(fakeFinishReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      unregisterReceiver(systemDialogReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes only the first back event. Repeated events, where getRepeatCount is above 0, fall
    // through to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK)
        && (event.getRepeatCount() == 0)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    Logger.log("FakeActivity", "onPause");
    // 友盟统计
    MobclickAgent.onPause(this);
    wasPaused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    Logger.log("FakeActivity", "onResume");
    MobclickAgent.onResume(this);
    // wasPaused is false on the first resume after creation, so only a return from a pause
    // triggers the lock broadcast and wallpaper reset.
    if (this.wasPaused) {
      this.wasPaused = false;
      currentPackage = "";
      Intent lockIntent = new Intent();
      lockIntent.setAction("ACTION_LAUNCHER_LOCK_NOW");
      sendBroadcast(lockIntent);
      if (this.wallpaperChanged) {
        this.wallpaperChanged = false;
        wallpaperView.setImageResource(R.drawable.bg_no_wallpaper);
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    Logger.log("FakeActivity", "onStart");
    isRunning = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
    Logger.log("FakeActivity", "onStop");
  }

  /**
   * Applies window flags after inflating. KitKat up to before Lollipop gets translucent bars.
   * Lollipop and later clear those flags and instead lay content out behind transparent status and
   * navigation bars.
   */
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window
          .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
              | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      window.setNavigationBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * Every start from this screen, including launches from handleIntent, is followed by the fade
   * and an unlock broadcast carrying a message extra.
   */
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    Intent unlockIntent = new Intent();
    unlockIntent.setAction("ACTION_LAUNCHER_UNLOCK_NOW");
    unlockIntent.putExtra("message", "我是FakeActivity");
    sendBroadcast(unlockIntent);
  }

}
