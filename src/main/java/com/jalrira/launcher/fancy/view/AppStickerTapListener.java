/*
 * Handles a tap on an app sticker outside edit mode: a tap while another sticker is focused only
 * clears focus; otherwise the sticker opens the app picker, launches its app, reports it missing,
 * or edits its folder.
 */
package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.view.View;

import com.jalrira.launcher.fancy.util.AppManager;

class AppStickerTapListener implements View.OnClickListener {
	
	final AppStickerView sticker;

	AppStickerTapListener(AppStickerView widgetView) {
		this.sticker = widgetView;
	}

	@Override
	public void onClick(View v) {
		if (!sticker.editable) {
			// The parent must be a LockContainer, or this cast throws.
			if (((LockContainer) sticker.getParent()).getFocusedView() != null) {
				if (sticker.eventListener != null)
					sticker.eventListener.onStickerFocused(null);
			} else if (sticker.sticker.component != null) {
				// Placeholder component that opens the app picker
				ComponentName appPicker = new ComponentName("system.system.system", "system");
				if (sticker.sticker.component.equals(appPicker)) {
					new AppPickerPopup(sticker.context, sticker);
				} else {
					// Only a component found by AppManager's cache check is launched; otherwise
					// the not-found dialog shows.
					if (AppManager.isComponentCached(sticker.context, sticker.sticker.component))
						AppManager.startFakeActivity(sticker.context, sticker.sticker.component);
					else
						sticker.showSoftwareNotFoundDialog();
				}
			} else if (sticker.sticker.folder != null) {
				new FolderEditPopup(sticker.context, v, sticker.sticker);
			}
		}
	}
}
