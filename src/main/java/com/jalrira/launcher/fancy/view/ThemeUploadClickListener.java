/*
 * Handles the menu's upload text item: it closes the menu popup, plays the upload button's spring
 * effect, and checks the current page's theme before opening AuthorInfoPopup. Uploads are refused
 * with a short message popup when there are no themes, the current container is missing or empty,
 * or the theme's config folder holds a .isCloud or .uploaded marker.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;

import java.io.File;

class ThemeUploadClickListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final BasePopup dialog;
	private final SpringImageButton button;
	
	ThemeUploadClickListener(MenuViewCallback parent, BasePopup dialog, SpringImageButton button){
		this.parent = parent;
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		this.dialog.close();
		this.button.startSpring();
		dialog.close();
		// The pager's current item indexes both containers and themes, so the two lists must line
		// up page for page.
		if (parent.launcher.themes.size() > 0) {
			LockContainer c = (LockContainer) parent.launcher.containers.get(parent.launcher.pager.getCurrentItem());
			if ((c != null) && (c.getChildCount() > 0)) {
				String szdir = ((PageModel) parent.launcher.themes.get(parent.launcher.pager.getCurrentItem())).getPath();
				File f_h = new File(szdir);
				// The config folder is named after the theme folder's last path component, under
				// THEME_CONFIG_DIR.
				String f_config = new File(Constants.THEME_CONFIG_DIR, f_h.getName())
						.getAbsolutePath();
				// 如果当前主题是云店的，则不允许上传
				File f_iscloud = new File(f_config, ".isCloud");
				if (f_iscloud.exists()) {
					new TimedPopupWindow(parent.launcher.context).showPopup(
							R.layout.popup_msg, parent.launcher.rootView,
							"非原创主题不允许上传");
				} else {
					// An .uploaded marker blocks uploading the same theme a second time.
					File f_uploaded = new File(f_config, ".uploaded");
					if (f_uploaded.exists()) {
						new TimedPopupWindow(parent.launcher.context)
								.showPopup(R.layout.popup_msg, parent.launcher.rootView,
										"主题不能重复上传");
					} else {
						new AuthorInfoPopup(
								parent.launcher.context,
								parent.launcher.rootView,
								new ThemeUploadCallback(this),
								(PageModel) parent.launcher.themes.get(parent.launcher.pager.getCurrentItem()));
					}
				}
			} else {
				new TimedPopupWindow(parent.launcher.context).showPopup(R.layout.popup_msg,
						parent.launcher.rootView, "空主题不能上传");
			}
		} else {
			new TimedPopupWindow(parent.launcher.context).showPopup(R.layout.popup_msg,
					parent.launcher.rootView, "当前主题无法上传");
		}
	}
}
