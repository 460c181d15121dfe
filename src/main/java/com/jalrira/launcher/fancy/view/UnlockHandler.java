/*
 * Drives the lock and unlock flow through four messages on utils.unlockHandler. Messages 0 and 1
 * read the home screen lock preference: when it is locked they post message 2 after 200 ms;
 * otherwise a touch near the top-left stores the offset as the model store's x and y and
 * refreshes. Message 2 shows the unlock popup, or asks for an unlock by broadcast when there is no
 * lockView. Message 3 animates the unlock button away and closes the popup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

class UnlockHandler extends Handler {

	final LauncherUtils utils;

	UnlockHandler(LauncherUtils utils) {
		this.utils = utils;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			// Dropping queued copies of message 0 first means several quick posts lead to one run.
			utils.unlockHandler.removeMessages(0);
			if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
				utils.unlockHandler.sendEmptyMessageDelayed(2, 200);
			} else {
				// Both values must be under 10. For example, touchX 4 and touchY 7 store the
				// offsets, while touchX 4 and touchY 12 change nothing.
				if (utils.touchX < 10.0F && utils.touchY < 10.0F) {
					FancyLauncherApplication.getInstance().getModelStore().setX((int) utils.offsetX);
					FancyLauncherApplication.getInstance().getModelStore().setY((int) utils.offsetY);
					utils.refresh();
				}
			}
		}
			break;
			case 1: {
			utils.unlockHandler.removeMessages(1);
			if (FancyLauncherApplication.getInstance().getPreferences().getBoolean("check_lock_homescreen", false)) {
				utils.unlockHandler.sendEmptyMessageDelayed(2, 200);
			} else {
				if (utils.touchX < 10.0F && utils.touchY < 10.0F) {
					FancyLauncherApplication.getInstance().getModelStore().setX((int) utils.offsetX);
					FancyLauncherApplication.getInstance().getModelStore().setY((int) utils.offsetY);
					utils.refresh();
				}
			}
		}
			break;
			case 2: {
			utils.unlockHandler.removeMessages(2);
			UnlockPopupInitializer initializer = new UnlockPopupInitializer(this);
			// With no lock view there is nothing to anchor the popup to, so the unlock is
			// requested by the two broadcasts instead.
			if (utils.lockView == null) {
				utils.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
				utils.context.sendBroadcast(new Intent("ACTION_LAUNCHER_SHOW_SWITCH"));
			} else {
				if (utils.lockView.isShown()) {
					LayoutPopup popup = new LayoutPopup(utils.context);
					utils.popupWindow = popup.showLayout(R.layout.popup_unlock_screen, initializer, utils.lockView, true);
				} else {
					// A lockView that exists but is not shown gets no popup, and nothing else
					// happens.
					return;
				}
			}
		}
			break;
		case 3: {
			utils.unlockHandler.removeMessages(3);
			Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
			anim.setDuration(200);
			// The translation moves the button from one height below up into its place, and
			// fillAfter holds that end state.
			anim.setFillAfter(true);
            utils.unlockButton.startAnimation(anim);
            utils.unlockButton.setVisibility(View.INVISIBLE);
            if (utils.popupWindow != null && utils.popupWindow.isShowing()) {
                utils.popupWindow.dismiss();
                // Clearing the field lets a later message 3 skip the dismiss; message 2 stores the
                // next popup here.
                utils.popupWindow = null;
            }
		}
			break;
		default:
			break;
		}
	}

}
