/*
 * List adapter over the owning FolderPopup's contacts, read from owner.contacts on each call
 * rather than from a copy. Each row shows an index letter where a new section begins, then either
 * a bitmap avatar or a coloured letter badge, the title, and a number string with spaces and "+86"
 * removed. Rows are recycled through a ContactViewHolder kept in the row view's tag.
 */
package com.jalrira.launcher.fancy.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ShortcutInfo;

import java.util.ArrayList;

class ContactListAdapter extends BaseAdapter {

	private ArrayList list;
	final FolderPopup owner;

	ContactListAdapter(FolderPopup owner) {
		this.owner = owner;
	}

	/**
	 * Casts without checking, so owner.contacts must hold only ShortcutInfo items.
	 */
	public ShortcutInfo getContact(int paramInt) {
		return (ShortcutInfo) this.owner.contacts.get(paramInt);
	}

	public int getCount() {
		return this.owner.contacts.size();
	}

	public Object getItem(int paramInt) {
		return getContact(paramInt);
	}

	/**
	 * The position is used as the id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ContactViewHolder holder;
		ShortcutInfo shortcutInfo;
		
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder saved in its tag.
		if (paramView == null) {
			paramView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.popup_folder_item, null);
			holder = new ContactViewHolder(this.owner);
			holder.contactContainer = ((RelativeLayout) paramView
					.findViewById(R.id.folder_item_mms_contact_container));
			holder.contactView = ((ContactsView) paramView.findViewById(R.id.folder_item_mms_contactview));
			holder.letterView = ((TextView) paramView.findViewById(R.id.folder_item_mms_contact_letter));
			
			
			holder.avatarView = ((ImageView) paramView.findViewById(R.id.folder_item_avatar));
			
			holder.nameView = ((TextView) paramView.findViewById(R.id.folder_item_contact_name));
			holder.countView = ((TextView) paramView.findViewById(R.id.folder_item_contact_count));
			holder.indexView = ((TextView) paramView.findViewById(R.id.index_container));
			holder.checkView = paramView.findViewById(R.id.check_container);
			paramView.setTag(holder);
		} else {
			holder = (ContactViewHolder) paramView.getTag();
		}

		shortcutInfo = (ShortcutInfo)this.owner.contacts.get(paramInt);
		// The section is the first char of the sort key, so every sort key must be non-empty.
		String section = new StringBuilder(String.valueOf(shortcutInfo.getSortKey().charAt(0))).toString();
		// A header letter shows at position 0 or where the section differs from the previous
		// row's; e.g. sort keys "Ann", "Amy", "Bob" give headers A, none, B. Rows without a header
		// show the check view instead, and both views are set every time because a recycled row
		// keeps its old visibility.
		if (paramInt > 0){
			ShortcutInfo previous = (ShortcutInfo)this.owner.contacts.get(paramInt - 1);
			String previousSection = new StringBuilder(String.valueOf(previous.getSortKey().charAt(0))).toString();
			if (section.equals(previousSection)){
				holder.indexView.setVisibility(View.GONE);
				holder.checkView.setVisibility(View.VISIBLE);
			}else{
				holder.indexView.setVisibility(View.VISIBLE);
				holder.indexView.setText(section);
				holder.checkView.setVisibility(View.GONE);
			}
		}else{
			holder.indexView.setVisibility(View.VISIBLE);
			holder.indexView.setText(section);
			holder.checkView.setVisibility(View.GONE);
		}
			
		
	
		// With an icon bitmap the avatar shows; otherwise the badge shows, coloured from
		// getCount() and labelled with getPath().
		if (shortcutInfo.getIcon() != null){
			holder.contactContainer.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			
			holder.avatarView.setImageBitmap(shortcutInfo.getIcon());
		}else{
			holder.avatarView.setVisibility(View.GONE);
			holder.contactContainer.setVisibility(View.VISIBLE);
			
			holder.contactView.setColor(shortcutInfo.getCount());
			holder.letterView.setText(shortcutInfo.getPath());
		}
		holder.nameView.setText(shortcutInfo.getTitle());
		
		// All spaces and every "+86" are removed, e.g. "+86 138 0000" becomes "+861380000" and
		// then "1380000"; a null or empty name sets empty text so a recycled row loses its old
		// value.
		if(shortcutInfo.getName() != null && !shortcutInfo.getName().equals("")){
			holder.countView.setText(shortcutInfo.getName().replace(" ", "").replace("+86", ""));
		}else{
			holder.countView.setText("");
		}

		return paramView;
	}
}
