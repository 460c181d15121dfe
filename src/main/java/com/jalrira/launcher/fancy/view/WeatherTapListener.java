/*
 * Tap handler for a weather sticker, and editable stickers ignore taps. If another view in the
 * LockContainer holds focus, the tap only clears that focus. Otherwise the tap uses the bound
 * component, launching a cached app, opening an app picker, or showing the software dialog. With
 * no component set, a folder popup opens instead.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.view.View;

import com.jalrira.launcher.fancy.util.AppManager;

class WeatherTapListener implements View.OnClickListener {
	final WeatherStickerView owner;
    WeatherTapListener(final WeatherStickerView owner) {
        this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.editable) {
			return;
		}
		// The parent must be a LockContainer for this cast to succeed.
		if (((LockContainer) owner.getParent()).getFocusedView() != null) {
			if (owner.eventListener != null) {
				owner.eventListener.onStickerFocused(null);
			}
		} else if (owner.style.component != null) {
			// A stored component equal to this fixed name opens an AppPickerPopup instead of a
			// launch.
			ComponentName weathercomp = new ComponentName("system.system.system", "system");
			if (owner.style.component.equals(weathercomp)) {
				new AppPickerPopup(owner.context, owner);

			} else if (AppManager.isComponentCached(owner.context, owner.style.component)) {
				AppManager.startFakeActivity(owner.context, owner.style.component);
			} else {
				// A component missing from the app cache shows the software dialog instead of
				// starting an activity.
				owner.showSoftwareDialog();
			}
		} else if (owner.style.folder != null) {
			new FolderEditPopup(owner.context, v, owner.style);
		}
	}
}
