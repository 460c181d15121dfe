/*
 * Reacts to a tap on an entry in a FolderPopup list: the popup hides, the contact at that position
 * gets an icon if it has none, and the contact is handed to the ContactPickCallback.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.callback.ContactPickCallback;
import com.jalrira.launcher.fancy.model.ShortcutInfo;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;

class AppStickerItemClickListener implements AdapterView.OnItemClickListener {

	final FolderPopup owner;
	private final Context context;
	private final ContactPickCallback callback;

	AppStickerItemClickListener(FolderPopup folderPopup, Context context, ContactPickCallback callback) {
		super();
		this.owner = folderPopup;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int which, long id) {
		owner.popup.hide();
		ShortcutInfo shortcutInfo = owner.adapter.getContact(which);
		// A missing icon is built as a 48 dp square, converted to pixels for this screen, from the
		// contact's path and count.
		if (shortcutInfo.getIcon() == null) {
			shortcutInfo.setIcon(BitmapUtils.createContactIcon(
					context, 
					DensityUtils.dipToPx(context, 48.0F),
					DensityUtils.dipToPx(context, 48.0F), 
					shortcutInfo.getPath(), 
					shortcutInfo.getCount()));
		}
		// The contact is looked up again at the same position for the callback.
		callback.onContactPicked(owner.adapter.getContact(which));
	}

}
