/*
 * Animation listener that, when an animation ends, clears the launcher's animating flag and then
 * calls its animationCallback if one is set; start and repeat events are ignored.
 */
package com.jalrira.launcher.fancy.view;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	
	final LauncherUtils launcher;
	
	AnimationEndListener(LauncherUtils launcher){
		this.launcher = launcher;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		launcher.animating = false;
		if (launcher.animationCallback != null)
			launcher.animationCallback.onAnimationFinished();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
