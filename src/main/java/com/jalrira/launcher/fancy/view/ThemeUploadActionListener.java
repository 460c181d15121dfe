/*
 * Handles the menu's upload button: after the spring effect and closing the menu popup, it checks
 * the current page's theme and either shows a short message popup refusing the upload or opens
 * AuthorInfoPopup for that theme. The checks run in order: no themes, a missing or empty
 * container, a .isCloud marker, then an .uploaded marker in the theme's config folder.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;

import java.io.File;

class ThemeUploadActionListener implements View.OnClickListener {
	
	final MenuViewCallback parent;
	private final SpringImageButton button;
	private final BasePopup dialog;
	
	ThemeUploadActionListener(MenuViewCallback parent, SpringImageButton button, BasePopup dialog){
		this.parent = parent;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.button.startSpring();
		this.dialog.close();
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
								new ThemeUploadActionCallback(this), 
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
