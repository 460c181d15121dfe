/*
 * When fading is enabled, posts the owner's fade-out runnable to the view's message queue to begin
 * fading.
 */
package com.jalrira.launcher.fancy.view;

class RedrawRunnable implements Runnable {
	final UnderlinePageIndicator owner;

	RedrawRunnable(final UnderlinePageIndicator owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.fades) {
			owner.post(owner.fadeRunnable);
		}
	}
}
