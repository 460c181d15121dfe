package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one row of the folder popup's list, kept on the row by ContactListAdapter.
 */
class ContactViewHolder {

	RelativeLayout contactContainer;
	ContactsView contactView;
	TextView letterView;
	ImageView avatarView;
	TextView nameView;
	TextView countView;
	TextView indexView;
	View checkView;
	final FolderPopup owner;

	ContactViewHolder(FolderPopup owner) {
		this.owner = owner;
	}
}
