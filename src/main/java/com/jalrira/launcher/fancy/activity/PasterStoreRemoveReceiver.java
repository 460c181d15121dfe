/*
 * On ACTION_REMOVE_IMAGE, it re-broadcasts ACTION_UPDATE_IMAGE_PAGE so that image pages refresh,
 * then resets the removed set in the store list to not downloaded.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class PasterStoreRemoveReceiver extends BroadcastReceiver {
	final PasterStoreActivity activity;

	PasterStoreRemoveReceiver(PasterStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ((intent == null) || (!"ACTION_REMOVE_IMAGE".equals(intent.getAction())))
			return;
		// 发送更新图片通知
		activity.context.sendBroadcast(new Intent("ACTION_UPDATE_IMAGE_PAGE"));
		// 重置已下载图片
		String path = intent.getStringExtra("remove_path");
		// Skipped when the path is empty or the store list has no adapter yet.
		if ((!TextUtils.isEmpty(path)) && (activity.adapter != null))
			this.activity.adapter.resetDownloadState(path);
	}
}
