package com.jalrira.launcher.fancy.view;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.SelectImageActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.ContactPickCallback;
import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.callback.TextCallback;
import com.jalrira.launcher.fancy.model.BackgroundItem;

/**
 * Add menu. Each item closes the menu window first, then opens its own picker on the lock view
 * with a callback that adds the result.
 */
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
            AppPickListener callback = new AddAppItemCallback(this);
            // The callback goes in the constructor here, unlike the sticker pickers that set it
            // afterwards.
            AppPickView appPickView = new AppPickView(utils.context, utils.lockView, callback);
			break;
		case R.id.launcherAppFolderActionText:
            window.dismiss();
            AppPickCallback callback2 = new AddAppInfoCallback(this);
            // The folder editor starts from a fresh BackgroundItem.
            FolderEditView folderEdit = new FolderEditView(utils.context, utils.lockView, callback2, true, new BackgroundItem());
			break;
		case R.id.launcherMeiTuActionText:
            window.dismiss();
            utils.pendingSticker = null;
            Intent meitu = new Intent(utils.context, SelectImageActivity.class);
            // Needed because starting an activity from a non-Activity context requires a new task.
            meitu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            utils.context.startActivity(meitu);
			break;
		case R.id.launcherTextActionText:
            window.dismiss();
            TextCallback callback3 = new AddTextCallback(this);
            AddTextPopup textPopup = new AddTextPopup(utils.context, utils.lockView, callback3);
			break;
		case R.id.launcherThemeActionText:
            window.dismiss();
            new ThemePickerPopup(utils.context, utils.lockView, new WallpaperCallback(this));
			break;
		case R.id.launcherDiyActionText:
			window.dismiss();
			ContactPickCallback callback4 = new AddWidgetCallback(this);
			// The contacts read at the app's start.
			FolderPopup folder = new FolderPopup(utils.context, utils.lockView, callback4, FancyLauncherApplication.getInstance()
					.getContactsHelper().getContacts());
			break;
		default:
			break;
		}
	}

}
