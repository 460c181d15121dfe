package com.jalrira.launcher.fancy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: a window with no title and a see-through background, so the content
 * view brings its own look. The back listener is told each time the dialog closes.
 */
public class BaseDialog extends Dialog {

	public Context context;
	private BackListener backListener;

	public BaseDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Opened from the lock view, a window of the service, it needs the lock view's kind of
		// window to show over it.
		if (!(context instanceof Activity)) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
		}
	}

	/**
	 * Shows the view centred, sized to its content.
	 */
	public void setContent(View view) {
		setDialogView(view, true);
	}

	/**
	 * With floating false the window fills the screen, so the view's root spans it.
	 */
	public void setDialogView(View view, boolean floating) {
		setContentView(view);
		if (!floating) {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Whether a tap outside the content closes the dialog.
	 */
	public void setOutsideCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
	}

	public void setBackListener(BackListener listener) {
		this.backListener = listener;
	}

	@Override
	protected void onStop() {
		super.onStop();
		onDismiss();
	}

	/**
	 * Runs once each time the dialog closes.
	 */
	protected void onDismiss() {
		if (backListener != null) {
			backListener.onBack();
		}
	}
}
