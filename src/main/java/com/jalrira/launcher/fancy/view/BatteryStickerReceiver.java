/*
 * Turns battery broadcasts into the battery sticker's state: each ACTION_BATTERY_CHANGED intent
 * sets its level and charging flag, redraws the style chosen by displayStyle, then refreshes the
 * view. Other actions are ignored.
 */
package com.jalrira.launcher.fancy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryStickerReceiver extends BroadcastReceiver {

	final BatteryStickerView batterySticker;

	BatteryStickerReceiver(BatteryStickerView widgetView) {
		this.batterySticker = widgetView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			// A missing level extra reads as 0.
			batterySticker.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				batterySticker.charging = true;
				break;

			case BatteryManager.BATTERY_STATUS_DISCHARGING:
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			case BatteryManager.BATTERY_STATUS_FULL:
				batterySticker.charging = false;
				break;

			// An unknown or missing status keeps the previous charging flag.
			default:
				break;
			}

			// Styles 0 to 5 each have an updater, other values only refresh; e.g. a charging
			// intent with style 2 sets charging and runs updateRoundProgressStyle.
			switch (batterySticker.displayStyle) {
			case 0:
				batterySticker.updateTextStyle();
				break;
			case 1:
				batterySticker.updateHorizontalBarStyle();
				break;
			case 2:
				batterySticker.updateRoundProgressStyle();
				break;
			case 3:
				batterySticker.updateSpinnerStyle();
				break;
			case 4:
				batterySticker.updateLineCircleProgressStyle();
				break;
			case 5:
				batterySticker.updateArcCornerProgressStyle();
				break;
			default:
				break;
			}

			batterySticker.refresh();
		}
	}
}
