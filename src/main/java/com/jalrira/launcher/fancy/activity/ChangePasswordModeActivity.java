/*
 * Lets the user pick a password mode kept in the application's model store, marking the current
 * one with one of three check icons. Tapping mode 0 or mode 1 writes that mode to the store and
 * shows a timed success popup, but only while the stored mode is not 2. When it is 2,
 * SettingPasswordActivity is opened with extras mode=1 and changeToMode set to the requested mode,
 * and nothing is stored here. The change-password row opens that activity with no extras. onResume
 * rereads the stored mode, so the icons reflect whatever the other activity saved.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.view.TimedPopupWindow;

public class ChangePasswordModeActivity extends BaseActivity implements
    View.OnClickListener {

  private Handler handler = new FinishHandler(this);
  private boolean skipResume;
  private View rootView;
  private View backView;
  private TextView defaultDesktopText;
  private RelativeLayout mode0Layout;
  private RelativeLayout mode1Layout;
  private RelativeLayout passwordLayout;
  private ImageView mode0Icon;
  private ImageView mode1Icon;
  private ImageView mode2Icon;
  private ImageView extraIcon;

  private void initViews() {
    mode0Layout = (RelativeLayout) findViewById(R.id.rl_pwmode_gesture);
    mode1Layout = (RelativeLayout) findViewById(R.id.mode1_rl);
    passwordLayout = (RelativeLayout) findViewById(R.id.change_pwd_rl);
    mode0Layout.setOnClickListener(this);
    mode1Layout.setOnClickListener(this);
    passwordLayout.setOnClickListener(this);

    rootView = findViewById(R.id.root_container);
    backView = findViewById(R.id.title_bar_back_tv);
    defaultDesktopText = (TextView) findViewById(R.id.title_bar_title_tv);
    defaultDesktopText.setText("默认桌面");
    backView.setOnClickListener(this);

    mode0Icon = (ImageView) findViewById(R.id.iv_pwdmode_mode0_slected);
    mode1Icon = (ImageView) findViewById(R.id.iv_pwdmode_mode1_slected);
    mode2Icon = (ImageView) findViewById(R.id.iv_pwdmode_mode2_slected);
  }

  /**
   * Hides all three icons before showing one, so modes 0 to 2 mark exactly one row and any other
   * value, say 3, marks none.
   */
  private void updateModeIcons(int mode) {
    mode0Icon.setVisibility(View.INVISIBLE);
    mode1Icon.setVisibility(View.INVISIBLE);
    mode2Icon.setVisibility(View.INVISIBLE);
    if (mode == 0) {
      mode0Icon.setVisibility(View.VISIBLE);
    } else if (mode == 2) {
      mode2Icon.setVisibility(View.VISIBLE);
    } else if (mode == 1) {
      mode1Icon.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // Read once per tap, so the mode-2 checks below see the value stored before this click changes
    // it.
    int mode = FancyLauncherApplication.getInstance().getModelStore()
        .getPasswordMode();
    switch (v.getId()) {
    case R.id.rl_pwmode_gesture:
      // While mode 2 is stored, the switch is handed to SettingPasswordActivity with the target
      // mode in changeToMode. The icons are then left alone until onResume reads the store again.
      if (mode != 2) {
        FancyLauncherApplication.getInstance().getModelStore()
            .setPasswordMode(0);
        updateModeIcons(0);
        new TimedPopupWindow(this.mContext).showPopup(
            R.layout.msg_dialog_content_panel, this.rootView,
            getString(R.string.change_success));
      } else {
        Intent intent = new Intent(this, SettingPasswordActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("changeToMode", 0);
        startActivity(intent);
      }
      break;
    case R.id.change_pwd_rl:
      // Started without extras, unlike the two mode-2 branches, so SettingPasswordActivity gets no
      // mode or changeToMode here.
      Intent passwordIntent = new Intent(this, SettingPasswordActivity.class);
      startActivity(passwordIntent);
      break;
    case R.id.mode1_rl:
      // Same rule as the row above, with target mode 1.
      if (mode != 2) {
        FancyLauncherApplication.getInstance().getModelStore()
            .setPasswordMode(1);
        updateModeIcons(1);
        new TimedPopupWindow(this.mContext).showPopup(
            R.layout.msg_dialog_content_panel, this.rootView,
            getString(R.string.change_success));
      } else {
        Intent intent = new Intent(this, SettingPasswordActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("changeToMode", 1);
        startActivity(intent);
      }
      break;
    case R.id.title_bar_back_tv:
      finish();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pwdmode);
    // Adds this screen to the shared open-screens registry, which BackLauncherActivity clears.
    FancyLauncherApplication.getInstance().getOpenScreens().register(this);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // skipResume is reset after every resume, so each time it is set, at most one refresh is
    // skipped.
    if (!skipResume) {
      updateModeIcons(FancyLauncherApplication.getInstance().getModelStore()
          .getPasswordMode());
    }
    skipResume = false;
  }
}
