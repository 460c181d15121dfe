/*
 * Builds a message dialog from the dialog_message layout, with a message text and optional
 * positive and negative buttons. Each button setter makes its button visible and sets the label
 * from either a string resource or a literal. It then attaches the caller's listener, or a default
 * listener that only dismisses the dialog when the caller passes null. A click on the root view
 * closes the dialog. A click on the content panel goes to a listener that does nothing, so taps
 * inside the panel leave the dialog open.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseDialog;

public class MessageDialog extends BaseDialog {

	private Button negativeButton;
	private Button positiveButton;

	private TextView messageView;

	public MessageDialog(Context context) {
		super(context);
		View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_message, null);
		messageView = (TextView) view.findViewById(R.id.dialog_message);
		positiveButton = (Button) view.findViewById(R.id.dialog_cus_button_positive);
		negativeButton = (Button) view.findViewById(R.id.dialog_cus_button_negative);
		// A click anywhere on the root view outside the content panel dismisses the dialog.
		view.findViewById(R.id.dialog_root).setOnClickListener(new MessageDialogDismissListener(this));
		// The empty listener consumes clicks on the content panel, so they never reach the
		// dismissing root listener.
		view.findViewById(R.id.dialog_content).setOnClickListener(new MessageDialogNoopListener(this));
		setContent(view);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setPositiveButton(int positiveButtonRes, View.OnClickListener listener) {
		// Visibility is forced on here, whatever the layout set for this button.
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(positiveButtonRes);
		// With a null listener the button does nothing but dismiss the dialog.
		if (listener != null) {
			positiveButton.setOnClickListener(listener);
		}
		else {
			positiveButton.setOnClickListener(new MessageDialogDefaultPositiveIntListener(this));
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	/**
	 * Same as the resource overload, except the label is a literal string.
	 */
	public void setPositiveButton(String positiveButtonRes, View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(positiveButtonRes);
		if (listener != null) {
			positiveButton.setOnClickListener(listener);
		}
		else {
			positiveButton.setOnClickListener(new MessageDialogDefaultPositiveStringListener(this));
		}
	}
	
	/**
	 * Negative-button counterpart of setPositiveButton; a null listener again means the button
	 * only dismisses the dialog.
	 */
	public void setNegativeButton(int negativeButtonRes, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(negativeButtonRes);
		if (listener != null) {
			negativeButton.setOnClickListener(listener);
		}
		else {
			negativeButton.setOnClickListener(new MessageDialogDefaultNegativeIntListener(this));
		}
	}
	
	public void setNegativeButton(String negativeButtonRes, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(negativeButtonRes);
		if (listener != null) {
			negativeButton.setOnClickListener(listener);
		}
		else {
			negativeButton.setOnClickListener(new MessageDialogDefaultNegativeStringListener(this));
		}
	}
}
