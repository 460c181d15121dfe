/*
 * Slides utils.slidePanel in on message 0 and out on message 1. Each case sets slideShown, stops
 * any running animation, drops queued copies of the same message and plays a 300 ms vertical
 * translation.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SlideHandler extends Handler {

	final LauncherUtils utils;

	SlideHandler(LauncherUtils utils) {
		this.utils = utils;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
            utils.slideShown = true;
            utils.slidePanel.clearAnimation();
            utils.slideHandler.removeMessages(0);
			// The Y offset runs from 1.0 to 0.0 of the panel's own height, so the panel starts one
			// height below its place and rises into it.
			Animation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
			anim2.setDuration(300);
            utils.slidePanel.startAnimation(anim2);
            utils.slidePanel.setVisibility(View.VISIBLE);
			break;
		case 1:
            utils.slideShown = false;
            utils.slidePanel.clearAnimation();
            utils.slideHandler.removeMessages(1);
			// Here the Y offset runs from 0.0 to 1.0, the reverse of message 0: the panel drops
			// one height below its place.
			Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
			anim.setDuration(300);
            utils.slidePanel.startAnimation(anim);
            // INVISIBLE, unlike GONE, keeps the panel's layout space.
            utils.slidePanel.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

}
