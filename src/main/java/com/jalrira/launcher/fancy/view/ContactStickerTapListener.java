/*
 * Dials the contact's phone number when the sticker is tapped outside edit mode and no sticker is
 * focused; a tap with a focused sticker only clears focus.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class ContactStickerTapListener implements View.OnClickListener {

    final ContactStickerView contactSticker;

    ContactStickerTapListener(ContactStickerView widgetView) {
	this.contactSticker = widgetView;
    }

    @Override
    public void onClick(View v) {

	if (!contactSticker.showControls) {
	    if (((LockContainer) contactSticker.getParent()).getFocusedView() != null) {
		if (contactSticker.moveListener != null)
		    contactSticker.moveListener.onStickerFocused(null);
	    } else {
		// An empty or null phone does nothing.
		if (!TextUtils.isEmpty(contactSticker.sticker.phone)) {
		    // Any exception from parsing or starting the dialler is printed, and the unlock
		    // broadcast after it is then not sent.
		    try {
			Uri phoneUri = Uri.parse("tel:" + contactSticker.sticker.phone);
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, phoneUri);
			dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contactSticker.context.startActivity(dialIntent);
			// The dialler opens beneath the lock view, which goes, as for an app (FakeActivity).
			contactSticker.context.sendBroadcast(new Intent("ACTION_LAUNCHER_UNLOCK_NOW"));
		    } catch (Exception e) {
			e.printStackTrace();
		    }

		}

	    }
	}
    }

}
