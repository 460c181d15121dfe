/*
 * Wires up the launcher menu once its popup view is built: it finds the menu's text items and
 * spring buttons, may hide the delete button, gives each a listener, then makes the content
 * visible and opens the menu. Each listener gets this callback, and through it the launcher, plus
 * the popup so it can close it.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.MenuCallback;

class MenuViewCallback implements MenuCallback {
	
	final LauncherUtils launcher;

	MenuViewCallback(LauncherUtils launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onMenuCreated(BasePopup dialog, View view) {
		launcher.menuContent = (LinearLayout) view.findViewById(R.id.menu_content);
		View mMenuOuter = view.findViewById(R.id.menu_outer);
		TextView mLayoutView = (TextView) view.findViewById(R.id.menu_layout);
		TextView mThemeStoreView = (TextView) view
				.findViewById(R.id.menu_theme_store);
		TextView mWallpaperStoreView = (TextView) view
				.findViewById(R.id.menu_wallpaper_store);

		TextView mUploadThemeView = (TextView) view
				.findViewById(R.id.menu_upload_theme);
		SpringImageButton menu_delete = (SpringImageButton) view
				.findViewById(R.id.menu_delete);
		SpringImageButton menu_upload = (SpringImageButton) view
				.findViewById(R.id.menu_upload);
		SpringImageButton menu_cancel = (SpringImageButton) view
				.findViewById(R.id.menu_cancel);

		// Delete hides only when there are exactly two containers and the last one is selected;
		// with three containers, or two where the last isn't selected, it stays visible.
		if (launcher.containers.size() > 1) {
			boolean lastPage;
			if (launcher.containers.size() == 2) {
				LockContainer container = (LockContainer) launcher.containers.get(launcher.containers.size() - 1);
				if (container.selected)
					lastPage = true;
				else
					lastPage = false;
			} else
				lastPage = false;

			if (lastPage)
				menu_delete.setVisibility(View.GONE);
		}

		mMenuOuter.setOnClickListener(new MenuCloseClickListener(this));
		menu_delete.setOnClickListener(new DeleteConfirmListener(this, menu_delete, dialog));
		menu_cancel.setOnClickListener(new CancelClickListener(this, menu_cancel, dialog));
		// The upload text item and the upload button both run the same upload checks, through
		// ThemeUploadClickListener and ThemeUploadActionListener.
		mUploadThemeView.setOnClickListener(new ThemeUploadClickListener(this, dialog, menu_upload));
		mLayoutView.setOnClickListener(new ShowPopupListener(this, dialog));
		mThemeStoreView.setOnClickListener(new OpenThemeStoreListener(this, dialog));
		mWallpaperStoreView.setOnClickListener(new OpenWallpaperStoreListener(this, dialog));
		menu_upload.setOnClickListener(new ThemeUploadActionListener(this, menu_upload, dialog));
		launcher.menuContent.setVisibility(View.VISIBLE);
		launcher.openMenu();
	}
}
