/*
 * Application subclass that keeps its single instance in a static field and builds the launcher's
 * shared helpers in onCreate. getInstance and every getter return null until onCreate has run.
 * onCreate reads the screen size class and opens the shared preferences file. It then creates the
 * model store, popup manager, contacts helper, app manager and open-screens holder in that order.
 * The class also holds a date check built from the calendar and a device id check against
 * ScreenUtils.getDeviceId.
 */
package com.jalrira.launcher.fancy.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.model.PopupManager;
import com.jalrira.launcher.fancy.model.OpenScreens;
import com.jalrira.launcher.fancy.util.AppManager;
import com.jalrira.launcher.fancy.util.ContactsHelper;
import com.jalrira.launcher.fancy.util.ScreenUtils;

import java.util.Calendar;

public class FancyLauncherApplication extends Application {

	public static final String SHARED_PREFS_NAME = "fancylauncher";
	private SharedPreferences preferences = null;
	private PopupManager popupManager;
	private ModelStore modelStore;
	private OpenScreens openScreens;
	private ContactsHelper contactsHelper;
	private AppManager appManager;
	private static FancyLauncherApplication instance;
	private boolean largeScreen = false;

	public boolean isLargeScreen() {
		return largeScreen;
	}

	public static FancyLauncherApplication getInstance() {
		return instance;
	}

	// Compares the current date, written as month and two-digit day, with 803
	private boolean isWithinTrialPeriod() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at zero, hence the +1; days below 10 get a 0 so the day always has
		// two digits. Month 3, day 3 gives 303 and returns true, while month 11, day 15 gives 1115
		// and returns false.
		int i = calendar.get(Calendar.MONTH) + 1;
		int j = calendar.get(Calendar.DAY_OF_MONTH);
		if (j < 10) {
			if (Integer.parseInt(i + "0" + j) <= 803) {
				return true;
			}
		} else {
			if (Integer.parseInt(i + "" + j) <= 803) {
				return true;
			}
		}
		return false;
	}

	private boolean isBlockedDevice() {
		boolean flag = false;
		String ids[] = {"862949025700167", "352273017386340", "352751019523267", "866977021098753", "866089023025782", "864052025762812", "8663266025498560", "864891027309167", "867244020698847", "867244020698847"};
		String imei = ScreenUtils.getDeviceId(FancyLauncherApplication.this);
		// Stops at the first entry equal to the device id; a null device id never matches, because
		// equals is called on the array entries.
		for (int id = 0; id < ids.length; id++) {
			if (ids[id].equals(imei)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public ModelStore getModelStore() {
		return modelStore;
	}

	public PopupManager getPopupManager() {
		return popupManager;
	}

	public OpenScreens getOpenScreens() {
		return openScreens;
	}

	public AppManager getAppManager() {
		return appManager;
	}

	public ContactsHelper getContactsHelper() {
		return contactsHelper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Resources resources = getResources();
		if (resources != null) {
			Configuration config = resources.getConfiguration();
			if (config != null) {
				// Size class values of 3 and above, large and xlarge, count as a large screen.
				largeScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
			}
		}
		// MODE_MULTI_PROCESS is added only on Honeycomb and later, where the flag exists; it asks
		// the system to reload the file when other processes have written to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.preferences = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		} else {
			this.preferences = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		}
		// The stores are built after preferences are open; contactsHelper and appManager load their
		// data immediately.
		this.modelStore = new ModelStore(this);
		this.popupManager = new PopupManager();
		this.contactsHelper = new ContactsHelper(getApplicationContext());
		this.contactsHelper.load();
		this.appManager = new AppManager(getApplicationContext());
		this.appManager.loadApps();
		this.openScreens = new OpenScreens();
	}
}
