package com.jalrira.launcher.fancy.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.FileUtils;

import java.io.File;

/**
 * One layout of the layout popup: the page on screen takes its background, in place of its
 * wallpaper, and is saved.
 */
class LayoutOptionClickListener implements View.OnClickListener {

	final LauncherUtils launcher;
	private final PopupWindow window;

	LayoutOptionClickListener(LauncherUtils launcher, PopupWindow window) {
		this.launcher = launcher;
		this.window = window;
	}

	@Override
	public void onClick(View option) {
		window.dismiss();
		int color = launcher.context.getResources().getColor(colorOf(option.getId()));
		LockContainer container = launcher.getContainer();
		PageModel page = (PageModel) container.getTag();
		// Saving keeps a page's wallpaper file, so it goes here, or the page would load it again.
		if (!TextUtils.isEmpty(page.getPath())) {
			FileUtils.deleteFile(new File(page.getPath(), "wallpaper").getAbsolutePath());
		}
		page.setImagePath(null);
		page.setWallpaperColor(color);
		// A page of no stickers puts up just the new background.
		PageModel background = new PageModel();
		background.setWallpaperColor(color);
		container.recycleBackground();
		container.applyPage(background);
		container.backgroundPath = null;
		launcher.refresh();
	}

	private int colorOf(int optionId) {
		switch (optionId) {
		case R.id.popup_layout_type_two:
			return R.color.page_layout_2;
		case R.id.popup_layout_type_three:
			return R.color.page_layout_3;
		case R.id.popup_layout_type_four:
			return R.color.page_layout_4;
		case R.id.popup_layout_type_five:
			return R.color.page_layout_5;
		case R.id.popup_layout_type_six:
			return R.color.page_layout_6;
		default:
			return R.color.page_layout_1;
		}
	}
}
