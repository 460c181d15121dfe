/*
 * Asks for the package named in the intent to be uninstalled, over the given wallpaper or a plain
 * white background, and reports the outcome by broadcast. The first onResume after onCreate is
 * skipped. The next, when the activity comes back to the front, checks whether the package is
 * still installed, sends ACTION_UNINSTALL_FAILD or ACTION_UNINSTALL_SUCCEED, unregisters the
 * receiver and finishes.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.util.AppManager;
import com.jalrira.launcher.fancy.util.BitmapUtils;

public class UninstallAppActivity extends BaseActivity {

	String packageName;
	private boolean firstResume = true;

	/**
	 * Listens for package removals while the uninstall is pending; registered in onCreate and
	 * unregistered in onResume.
	 */
	BroadcastReceiver packageReceiver = new PackageRemovedReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty_view);
		String imgPath = getIntent().getStringExtra("wallpaper");
		if (!TextUtils.isEmpty(imgPath)) {
			Drawable d = BitmapUtils.loadDrawable(mContext, BitmapUtils.getWallpaperPath(mContext, imgPath));
			if (d != null) {
				// setBackground exists from API 16; older versions use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					findViewById(R.id.main_layout).setBackground(d);
				} else {
					findViewById(R.id.main_layout).setBackgroundDrawable(d);
				}
			} else {
				// White is the fallback when no wallpaper is given or its drawable cannot be
				// loaded.
				findViewById(R.id.main_layout).setBackgroundColor(Color.WHITE);
			}
		} else {
			findViewById(R.id.main_layout).setBackgroundColor(Color.WHITE);
		}
		packageName = getIntent().getStringExtra("packageName");
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		// PACKAGE_REMOVED intents carry a package: data URI, so without this scheme the filter
		// would match nothing.
		filter.addDataScheme("package");
		// Registration errors are printed and ignored, so the uninstall request is still made.
		try {
			registerReceiver(packageReceiver, filter);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		AppManager.uninstallApp(mContext, packageName);

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resume that directly follows onCreate is skipped so the check waits until the
		// activity returns to the front.
		if (!firstResume) {
			if (AppManager.isPackageInstalled(this, packageName)) {
				sendBroadcast(new Intent("ACTION_UNINSTALL_FAILD"));
			} else {
				sendBroadcast(new Intent("ACTION_UNINSTALL_SUCCEED"));
			}
			// Wrapped because unregistering a receiver that is not registered throws an
			// IllegalArgumentException.
			try {
				unregisterReceiver(packageReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
		}
		firstResume = false;
	}

}
