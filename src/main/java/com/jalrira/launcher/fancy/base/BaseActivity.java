package com.jalrira.launcher.fancy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. Each screen is listed from onCreate to onDestroy, so finishAll can
 * close them all at once; at onDestroy it also leaves the application's OpenScreens.
 */
public class BaseActivity extends Activity {

	/**
	 * The open screens, BaseFragmentActivity ones included.
	 */
	static final List<Activity> activities = new ArrayList<Activity>();

	public Activity mActivity;
	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		FancyLauncherApplication.getInstance().getOpenScreens().unregister(this);
		super.onDestroy();
	}

	/**
	 * Finishes every open screen of the app, this one too.
	 */
	public void finishAll() {
		// A copy, since a screen leaves the list when it is destroyed.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
