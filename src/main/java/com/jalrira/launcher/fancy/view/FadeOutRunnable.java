/*
 * Fades the owner's underline paint by fadeStep alpha each step and reposts itself every 30 ms
 * until alpha reaches zero, but only while the owner's fades flag is set.
 */
package com.jalrira.launcher.fancy.view;

class FadeOutRunnable implements Runnable {
	final UnderlinePageIndicator owner;
    FadeOutRunnable(final UnderlinePageIndicator owner) {
        this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.fades) {
			// Alpha is clamped at zero, so alpha 20 with step 51 becomes 0 and the loop ends.
			final int alpha = Math.max(owner.paint.getAlpha() - owner.fadeStep, 0);
			owner.paint.setAlpha(alpha);
			owner.invalidate();
			if (alpha > 0) {
				owner.postDelayed(this, 30);
			}
		}
	}
}
