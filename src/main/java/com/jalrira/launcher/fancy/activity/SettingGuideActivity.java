package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;

/**
 * The first-run guide over the theme store: what the lock screen needs from the phone's settings,
 * with a way into the app's settings. It shows once per version of the app, so it records the
 * version as soon as it opens.
 */
public class SettingGuideActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_guide);

		try {
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			FancyLauncherApplication.getInstance().getModelStore().setSavedVersionCode(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		findViewById(R.id.guide_settings).setOnClickListener(this);
		findViewById(R.id.guide_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.guide_settings:
				startActivity(new Intent(mContext, SettingsActivity.class));
				finish();
				break;
			case R.id.guide_close:
				finish();
				break;
		}
	}
}
