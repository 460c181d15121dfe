package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseDialog;
import com.jalrira.launcher.fancy.callback.ContactPickCallback;
import com.jalrira.launcher.fancy.model.ShortcutInfo;

import java.util.ArrayList;

/**
 * Full-screen list of the phone's contacts, sorted by name, with a letter bar to jump through it.
 * A tap hands the contact to the callback, which puts it on the page.
 */
class FolderPopup {

	final Context context;
	final ArrayList<ShortcutInfo> contacts;
	ListView listView;
	TextView overlay;
	BaseDialog popup;
	ContactListAdapter adapter;
	private final HideViewRunnable hideOverlay;

	FolderPopup(Context context, View anchorView, ContactPickCallback callback, ArrayList<ShortcutInfo> contacts) {
		this.context = context;
		this.contacts = contacts;
		View rootView = LayoutInflater.from(context).inflate(R.layout.popup_folder, null);
		listView = (ListView) rootView.findViewById(R.id.folder_list);
		listView.setEmptyView(rootView.findViewById(R.id.folder_empty));
		overlay = (TextView) rootView.findViewById(R.id.folder_letter_tip);
		ContactsSideBar sideBar = (ContactsSideBar) rootView.findViewById(R.id.folder_side_bar);
		sideBar.setOnLetterChangedListener(new LetterIndexListener(this, contacts));
		hideOverlay = new HideViewRunnable(this);

		adapter = new ContactListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppStickerItemClickListener(this, context, callback));

		popup = new BaseDialog(context);
		popup.setDialogView(rootView, false);
		popup.show();
	}

	/**
	 * Shows the letter picked on the bar in the middle of the list for a second.
	 */
	void showLetterTips(String letter) {
		overlay.setText(letter);
		overlay.setVisibility(View.VISIBLE);
		overlay.removeCallbacks(hideOverlay);
		overlay.postDelayed(hideOverlay, 1000);
	}
}
