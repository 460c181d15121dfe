/*
 * A dialog that shows the dialog_plain layout and attaches no handlers of its own. A touch outside
 * the dialog cancels it.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseDialog;

public class PlainDialog extends BaseDialog {
	
	public PlainDialog(Context context) {
		super(context);
		View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_plain, null);
		setOutsideCancelable(true);
		setContent(view);
	}
	
}
