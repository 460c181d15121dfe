/*
 * Dismisses the owner's current popup if it is still showing; TimedPopupWindow schedules it after
 * each show.
 */
package com.jalrira.launcher.fancy.view;

class TimedPopupDismissRunnable implements Runnable {
	final TimedPopupWindow owner;
    TimedPopupDismissRunnable(final TimedPopupWindow owner) {
        this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.popup != null && owner.popup.isShowing()) {
            owner.popup.dismiss();
        }
	}
}
