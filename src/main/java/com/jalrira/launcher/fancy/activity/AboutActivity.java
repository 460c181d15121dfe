/*
 * Shows a screen titled "关于" whose only control is the title bar's back text, which finishes the
 * activity. onCreate inflates the layout, wires that control through initViews and then registers
 * the screen with the application's open-screens registry.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Must run after setContentView, because findViewById searches the layout inflated there and
   * returns null before it.
   */
  public void initViews() {
    TextView backTV = (TextView) findViewById(R.id.title_bar_back_tv);
    TextView titleTV = (TextView) findViewById(R.id.title_bar_title_tv);
    titleTV.setText("关于");
    backTV.setVisibility(View.VISIBLE);
    backTV.setOnClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    initViews();
    FancyLauncherApplication.getInstance().getOpenScreens().register(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.title_bar_back_tv:
      finish();
      break;
    default:
      break;
    }
  }

}
