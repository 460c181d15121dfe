package com.jalrira.launcher.fancy.callback;

/**
 * Told when the lock view's animation has ended (AnimationEndListener).
 */
public interface AnimationCallback {
	void onAnimationFinished();
}
