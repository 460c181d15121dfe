/*
 * Opens a confirmation dialog when a row's delete button is tapped; the confirm button runs
 * PasterRemoveConfirmListener for this item. Nothing is deleted until the user confirms.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;

import com.jalrira.launcher.fancy.model.ItemPreview;
import com.jalrira.launcher.fancy.view.MessageDialog;

class PasterRemoveClickListener implements View.OnClickListener {
	final PasterRemoveAdapter adapter;
	private final ItemPreview paster;
	
	PasterRemoveClickListener(PasterRemoveAdapter adapter, ItemPreview paster) {
		this.adapter = adapter;
		this.paster = paster;
	}
	
	@Override
	public void onClick(View view) {
		MessageDialog alertDialog = new MessageDialog(this.adapter.activity.context);
		alertDialog.setMessage("是否删除该套贴纸?");
		alertDialog.setNegativeButton("取消", null);
		alertDialog.setPositiveButton("删除", new PasterRemoveConfirmListener(this, alertDialog, this.paster));
		alertDialog.show();
	}
}
