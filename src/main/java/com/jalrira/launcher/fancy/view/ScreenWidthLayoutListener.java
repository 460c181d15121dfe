/*
 * One-shot global layout listener that saves the root view's measured width as screenWidth in the
 * screenWidthconfig preferences, then, only if the diy1 tip has not been shown, marks it shown and
 * builds a LoadingDialog.
 */
package com.jalrira.launcher.fancy.view;

import android.view.ViewTreeObserver;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class ScreenWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final LauncherUtils launcher;
	
	ScreenWidthLayoutListener(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so it runs once and later layouts don't rewrite the width.
		launcher.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int i = launcher.rootView.getMeasuredWidth();
		launcher.context.getSharedPreferences("screenWidthconfig", 0).edit().putInt("screenWidth", i).commit();
		if(!FancyLauncherApplication.getInstance().getModelStore().hasShownTip("diy1")){
			FancyLauncherApplication.getInstance().getModelStore().markTipShown("diy1");
			new LoadingDialog(launcher.context, R.drawable.btn_theme_uploaded_selector);
		}
	}
}
