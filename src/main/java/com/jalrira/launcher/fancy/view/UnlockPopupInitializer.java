/*
 * Sets up the unlock popup when LayoutPopup creates it for UnlockHandler's message 2. The title
 * bar is sized to the status bar height and shown in the theme colour. The unlock button is stored
 * on utils and given an UnlockConfirmClickListener bound to this popup window.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;
import com.jalrira.launcher.fancy.util.ScreenUtils;

class UnlockPopupInitializer implements PopupCallback {

	final UnlockHandler handler;

	UnlockPopupInitializer(UnlockHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onPopupCreated(PopupWindow popupWindow, View contentView) {
		TextView textView = (TextView) contentView.findViewById(R.id.unlockScreenTitle);
		textView.setHeight(ScreenUtils.getStatusBarHeight(handler.utils.context));
		textView.setVisibility(View.VISIBLE);
		textView.setBackgroundColor(handler.utils.context.getResources().getColor(R.color.theme_normal));
		// Keeping the button on utils lets UnlockHandler's message 3 animate it later.
		handler.utils.unlockButton = (ImageView) contentView.findViewById(R.id.unlockScreenButton);
		handler.utils.unlockButton.setOnClickListener(new UnlockConfirmClickListener(this, popupWindow));
	}

}
