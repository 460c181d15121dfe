/*
 * Offers on and off icons for a switch state held in the model store. Tapping one stores the
 * state, shows a timed success popup over the root container and, 1100 ms later, sends message 0
 * to a ChangeSwitchHandler built with this activity. The back text just finishes.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.view.TimedPopupWindow;

public class ChangeSwitchActivity extends BaseActivity implements
    View.OnClickListener {

  private View container;
  private TextView closeButton;
  private TextView titleText;
  private ImageView extraIcon;
  private ImageView onIcon;
  private ImageView offIcon;
  /**
   * Receives the delayed message 0 posted after each switch change.
   */
  private Handler closeHandler = new ChangeSwitchHandler(this);

  private void setupUnused() {
  }

  private void initViews() {
    this.onIcon = ((ImageView) findViewById(R.id.switch_on_iv));
    this.offIcon = ((ImageView) findViewById(R.id.switch_off_iv));
    this.closeButton = ((TextView) findViewById(R.id.title_bar_back_tv));
    this.titleText = ((TextView) findViewById(R.id.title_bar_title_tv));
    this.closeButton.setOnClickListener(this);
    this.titleText.setText("启动美美搭");
    this.onIcon.setOnClickListener(this);
    this.offIcon.setOnClickListener(this);

    this.container = findViewById(R.id.root_container);
  }

  public void onClick(View v) {
    switch (v.getId()) {
    // The off icon stores 1 and the on icon stores 0. Each tap queues its own delayed message, so
    // two quick taps post two messages.
    case R.id.switch_off_iv:
      FancyLauncherApplication.getInstance().getModelStore().setSwitchState(1);
      new TimedPopupWindow(this.mContext).showPopup(
          R.layout.msg_dialog_content_panel, this.container,
          getString(R.string.change_success));
      // The 1100 ms delay gives the success popup time to appear before the handler acts.
      this.closeHandler.sendEmptyMessageDelayed(0, 1100L);
      break;
    case R.id.switch_on_iv:
      FancyLauncherApplication.getInstance().getModelStore().setSwitchState(0);
      new TimedPopupWindow(this.mContext).showPopup(
          R.layout.msg_dialog_content_panel, this.container,
          getString(R.string.change_success));
      this.closeHandler.sendEmptyMessageDelayed(0, 1100L);
      break;
    case R.id.title_bar_back_tv:
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose);
    FancyLauncherApplication.getInstance().getOpenScreens().register(this);
    initViews();
    setupUnused();
  }
}
