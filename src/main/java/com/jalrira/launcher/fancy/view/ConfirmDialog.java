/*
 * Shows a dialog built from the dialog_confirm layout. A click on its right-hand button runs the
 * registered ActionListener and then closes the dialog, and a touch outside the dialog also
 * cancels it.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

	private ActionListener listener;

	public ConfirmDialog(Context context) {
		super(context);
		View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_confirm, null);
		TextView btnConfirm = (TextView) view.findViewById(R.id.dialog_cus_button_right);
		btnConfirm.setOnClickListener(this);
		setOutsideCancelable(true);
		setContent(view);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The listener is called without a null check, so setActionListener must run before the
		// button can be clicked.
		listener.onAction();
		this.dismiss();
	}
}
