/*
 * Runs once the user confirms removal: it closes the dialog, deletes the set's files, drops the
 * item from the adapter and broadcasts ACTION_REMOVE_IMAGE with the removed path.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.model.ItemPreview;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.view.MessageDialog;

import java.io.File;

class PasterRemoveConfirmListener implements View.OnClickListener {
	final PasterRemoveClickListener clickListener;
	private final MessageDialog dialog;
	private final ItemPreview paster;
	
	PasterRemoveConfirmListener(PasterRemoveClickListener clickListener, MessageDialog msgDialog, ItemPreview paster) {
		this.clickListener = clickListener;
		this.dialog = msgDialog;
		this.paster = paster;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		// The title is used as a folder path, and its last segment names the matching zip; for
		// example, a title ending in /abc deletes PASTER_DIR + abc.zip.
		String name = new File(this.paster.getTitle()).getName();
		FileUtils.deleteFile(Constants.PASTER_DIR + name + ".zip");
		FileUtils.deleteFile(this.paster.getTitle());
		this.clickListener.adapter.items.remove(this.paster);
		this.clickListener.adapter.notifyDataSetChanged();
		// 发送移除图片通知
		Intent intent = new Intent("ACTION_REMOVE_IMAGE");
		// The store screen's receiver matches this path against each set's unzip path to reset
		// that set to not downloaded.
		intent.putExtra("remove_path", this.paster.getTitle());
		this.clickListener.adapter.activity.context.sendBroadcast(intent);
	}
}
