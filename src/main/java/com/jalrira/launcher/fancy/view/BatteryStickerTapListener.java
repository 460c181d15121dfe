/*
 * Handles a tap on a battery sticker outside edit mode: with a sticker focused the tap only clears
 * focus; else a set component opens the app picker or launches its app, and with no component the
 * system power usage screen opens.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.util.AppManager;

class BatteryStickerTapListener implements View.OnClickListener {

	final BatteryStickerView batterySticker;

	BatteryStickerTapListener(BatteryStickerView widgetView) {
		this.batterySticker = widgetView;
	}

	@Override
	public void onClick(View v) {

		if (!batterySticker.editable) {
			// Assumes the parent is a LockContainer; the cast fails otherwise.
			if (((LockContainer) batterySticker.getParent()).getFocusedView() != null) {
				if (batterySticker.eventListener != null)
					batterySticker.eventListener.onStickerFocused(null);
			} else if (batterySticker.sticker.component != null) {
				// Placeholder component that opens the app picker
				ComponentName appPicker = new ComponentName("system.system.system", "system");
				if (batterySticker.sticker.component.equals(appPicker)) {
					new AppPickerPopup(batterySticker.context, batterySticker);
				} else {
					if (AppManager.isComponentCached(batterySticker.context, batterySticker.sticker.component))
						AppManager.startFakeActivity(batterySticker.context, batterySticker.sticker.component);
					else
						batterySticker.showSoftwareNotFoundDialog();
				}
			} else {
				Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
				// NEW_TASK is needed to start an activity from a context that is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				batterySticker.context.startActivity(intent);
			}
		}

	}

}
