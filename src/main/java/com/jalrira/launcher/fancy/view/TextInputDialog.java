/*
 * Shows a one-field text input dialog and reports the text through StringCallback.onNameChosen,
 * either from the OK button or, with the three-argument constructor, when a
 * KeyboardVisibilityListener sees the keyboard close. That listener reads the package fields
 * container, input, keyboardOpen, listener and context, so they are state shared with it. The
 * keyboard is hidden before each report.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseDialog;

public class TextInputDialog extends BaseDialog implements View.OnClickListener {

	StringCallback listener = null;
	public OnTextEnteredListener textCallback = null;
	String text = "";
	/**
	 * Starts true; KeyboardVisibilityListener clears it once the keyboard is seen, and only then
	 * does a closing keyboard dismiss the dialog.
	 */
	boolean keyboardOpen = true;
	EditText input;
	LinearLayout container;

	/**
	 * This constructor leaves container null and attaches no keyboard listener or text watcher, so
	 * only the OK button reports text.
	 */
	public TextInputDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setSoftInputMode(20);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_edittext_layout,
				null);
		input = (EditText) contentView.findViewById(R.id.input);
		contentView.findViewById(R.id.btn_input_ok)
				.setOnClickListener(this);
		setOutsideCancelable(true);
		setDialogView(contentView, false);
	}

	public TextInputDialog(Context context, final OnTextEnteredListener callback, String prompt) {
		super(context);
		this.textCallback = callback;
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setSoftInputMode(20);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_edittext_layout,
				null);
		container = (LinearLayout) contentView
				.findViewById(R.id.input_container);
		container.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
		input = (EditText) contentView.findViewById(R.id.input);
		// An empty prompt shows the hint; otherwise the prompt is filled in with the caret at its
		// end.
		if (prompt.equals("")) {
			input.setHint("点击这里输入添加内容");
		} else {
			input.setText(prompt);
			input.setSelection(prompt.length());
		}
		contentView.findViewById(R.id.btn_input_ok)
				.setOnClickListener(this);
		setOutsideCancelable(true);
		setDialogView(contentView, false);

		input.addTextChangedListener(new TextChangeWatcher(this));
	}

	public void setHintRes(int res) {
		input.setHint(res);
	}


	public void setListener(StringCallback callback) {
		this.listener = callback;
	}

	public void setHint(String text) {
		input.setHint(text);
	}

	@Override
	protected void onDismiss() {
		super.onDismiss();
	}

	/**
	 * Puts the caret after the given text before showing.
	 */
	public void setTextAndShow(String text) {
		input.setText(text);
		input.setSelected(true);
		input.setSelection(text.length());
		show();
	}

	public StringCallback getListener() {
		return listener;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the callback and the dismissal.
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(input.getWindowToken(), 0);
		if (listener != null) {
			listener.onNameChosen(input.getText().toString());
		}
		dismiss();
	}

}
