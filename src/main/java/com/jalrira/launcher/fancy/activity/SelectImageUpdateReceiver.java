/*
 * On ACTION_UPDATE_IMAGE_PAGE, it clears the selection if the selected file was deleted, then
 * reloads the activity's images.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

class SelectImageUpdateReceiver extends BroadcastReceiver {
	final SelectImageActivity activity;
	
	SelectImageUpdateReceiver(SelectImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ((intent != null) && ("ACTION_UPDATE_IMAGE_PAGE".equals(intent.getAction()))) {
			// 已选中的文件不存在时，清除选中状态
			if ((!TextUtils.isEmpty(this.activity.selectedPath)) && (!this.activity.selectedPath.startsWith("image/"))
					&& (!new File(this.activity.selectedPath).exists())) {
				// The existence check skips paths starting with image/, so such a selection is
				// always kept.
				activity.selectedPath = null;
				activity.selectedIndex = 0;
			}
			// Runs on every matching broadcast, whether or not the selection was cleared.
			this.activity.refreshImages(false);
		}
	}
}
