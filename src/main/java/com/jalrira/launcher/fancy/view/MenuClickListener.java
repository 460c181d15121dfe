/*
 * Routes taps on the add menu's entries. Each entry first dismisses the menu window, then opens
 * its picker over lockView with a callback that holds this listener. The callbacks use this
 * listener's utils to add their sticker and refresh. The app, folder, text, theme and DIY entries
 * use AddAppItemCallback, AddAppInfoCallback, AddTextCallback, WallpaperCallback and
 * AddWidgetCallback; the image entry starts SelectImageActivity instead.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.SelectImageActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.BackgroundItem;

class MenuClickListener implements View.OnClickListener {

	final LauncherUtils utils;
	private final PopupWindow window;

	MenuClickListener(LauncherUtils utils, PopupWindow window) {
		this.utils = utils;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.launcherAppThemeActionText:
            window.dismiss();
            new AppPickView(utils.context, utils.lockView, new AddAppItemCallback(this));
			break;
		case R.id.launcherAppFolderActionText:
            window.dismiss();
            new FolderEditView(utils.context, utils.lockView, new AddAppInfoCallback(this), true, new BackgroundItem());
			break;
		case R.id.launcherMeiTuActionText:
            window.dismiss();
            // pendingSticker is cleared so that no earlier sticker stays pending while the image
            // picker runs.
            utils.pendingSticker = null;
            Intent meitu = new Intent(utils.context, SelectImageActivity.class);
            // utils.context need not be an Activity, and starting an activity from a non-Activity
            // context without NEW_TASK throws.
            meitu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            utils.context.startActivity(meitu);
			break;
		case R.id.launcherTextActionText:
            window.dismiss();
            new AddTextPopup(utils.context, utils.lockView, new AddTextCallback(this));
			break;
		case R.id.launcherThemeActionText:
            window.dismiss();
            new ThemePickerPopup(utils.context, utils.lockView, new WallpaperCallback(this));
			break;
		case R.id.launcherDiyActionText:
			window.dismiss();
			// The contacts read at the app's start.
			new FolderPopup(utils.context, utils.lockView, new AddWidgetCallback(this), FancyLauncherApplication.getInstance()
					.getContactsHelper().getContacts());
			break;
		default:
			break;
		}
	}

}
