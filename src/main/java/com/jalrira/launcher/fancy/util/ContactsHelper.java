package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.jalrira.launcher.fancy.model.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The phone's contacts, one item per number, for the contact stickers' picker. load() reads them
 * from the contacts provider (needs READ_CONTACTS), sorted by name; close() lets them go.
 */
public class ContactsHelper {

	// Colours of the letter circles of contacts, taken in turn
	private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};

	private final Context context;
	private ArrayList<ShortcutInfo> contacts = new ArrayList<ShortcutInfo>();

	public ContactsHelper(Context context) {
		this.context = context;
	}

	/**
	 * Each item has the name as title (the number when there is no name), the number as name, the
	 * title's first character as path and a circle colour as count.
	 */
	public void load() {
		ArrayList<ShortcutInfo> items = new ArrayList<ShortcutInfo>();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] {Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String number = cursor.getString(1);
					String title = TextUtils.isEmpty(cursor.getString(0)) ? number : cursor.getString(0);
					// Sorting needs a non-empty title
					if (TextUtils.isEmpty(title)) {
						continue;
					}
					ShortcutInfo item = new ShortcutInfo();
					item.setTitle(title);
					item.setName(number);
					item.setPath(title.substring(0, 1));
					item.setCount(COLORS[items.size() % COLORS.length]);
					items.add(item);
				}
			} finally {
				cursor.close();
			}
		}
		Collections.sort(items);
		contacts = items;
	}

	public ArrayList<ShortcutInfo> getContacts() {
		return contacts;
	}

	public void close() {
		contacts = new ArrayList<ShortcutInfo>();
	}
}
