package com.jalrira.launcher.fancy.service;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

/**
 * The app's notification listener. It runs once the user has given the app notification access
 * in the system settings; the settings screen shows whether that access is on.
 */
public class SystemNotificationService extends NotificationListenerService {

	/**
	 * Whether this service is among the notification listeners the user has enabled. The system
	 * keeps them as one ':'-separated list of component names.
	 */
	public static boolean isEnabled(Context context) {
		String listeners = Settings.Secure.getString(context.getContentResolver(),
				"enabled_notification_listeners");
		if (TextUtils.isEmpty(listeners)) {
			return false;
		}
		ComponentName self = new ComponentName(context, SystemNotificationService.class);
		for (String name : listeners.split(":")) {
			if (self.equals(ComponentName.unflattenFromString(name))) {
				return true;
			}
		}
		return false;
	}
}
