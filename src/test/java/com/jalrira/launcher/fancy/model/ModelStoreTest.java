/*
 * Checks that ModelStore persists what it is given. Values set on the application's store are read
 * back by a second ModelStore built on the same application, as a later start of the app would do.
 * The second test sorts AppInfo and ShortcutInfo lists with Collections.sort, so it depends on the
 * natural ordering both types define.
 */
package com.jalrira.launcher.fancy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The saved state outlives the store that wrote it: a later start reads it back. The lists' order. */
@RunWith(RobolectricTestRunner.class)
public class ModelStoreTest {

	@Test
	public void savedStateIsReadBackByANewStore() {
		FancyLauncherApplication app = FancyLauncherApplication.getInstance();
		ModelStore store = app.getModelStore();
		// Before anything is set, the host is the first entry of SERVER_HOSTS and no tip counts as
		// shown.
		assertEquals(Constants.SERVER_HOSTS[0], store.getServerHost());
		assertFalse(store.hasShownTip("edit_text"));

		store.setServerHost(Constants.SERVER_HOSTS[1]);
		store.setPasswordMode(0);
		store.setX(120);
		store.setY(340);
		store.markTipShown("edit_text");
		store.setAutoStartChecked(true);
		store.setAppExited(true);

		// The new instance shares no in-memory fields with the first, so each value it reports
		// comes from what the setters stored.
		ModelStore later = new ModelStore(app);
		assertEquals(Constants.SERVER_HOSTS[1], later.getServerHost());
		assertEquals(0, later.getPasswordMode());
		assertEquals(120, later.getX());
		assertEquals(340, later.getY());
		assertTrue(later.hasShownTip("edit_text"));
		// Marking one tip as shown leaves every other tip name unmarked.
		assertFalse(later.hasShownTip("main"));
		assertTrue(later.isAutoStartChecked());
		assertTrue(later.isAppExited());
		// Screen width is taken from the resources' display metrics, not from anything set above.
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, later.getScreenWidth());
	}

	/** Apps and contacts whose names don't start with a letter go last, in name order too. */
	@Test
	public void appsAndContactsSortByNameWithOthersLast() {
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		ArrayList<ShortcutInfo> contacts = new ArrayList<ShortcutInfo>();
		for (String name : new String[] {"2 Zed", "1 Amy", "Bob"}) {
			AppInfo app = new AppInfo();
			app.setTitle(name);
			apps.add(app);
			ShortcutInfo contact = new ShortcutInfo();
			contact.setTitle(name);
			contacts.add(contact);
		}
		Collections.sort(apps);
		Collections.sort(contacts);
		for (int i = 0; i < 3; i++) {
			// Expected order: Bob first because it starts with a letter, then the digit-led names
			// in name order, 1 Amy before 2 Zed.
			String name = new String[] {"Bob", "1 Amy", "2 Zed"}[i];
			assertEquals(name, apps.get(i).getTitle());
			assertEquals(name, contacts.get(i).getTitle());
		}
	}
}
