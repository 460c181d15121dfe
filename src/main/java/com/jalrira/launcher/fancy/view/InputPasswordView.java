package com.jalrira.launcher.fancy.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

/**
 * The input-password screen (activity_input_password), put up over the lock view by
 * LauncherUtils.unlock while an unlock password is set. The right password lets the lock view go;
 * a wrong one is refused and the entry cleared. Cancel, or too many wrong entries in a row, leaves
 * the lock view as it was.
 */
public class InputPasswordView extends FrameLayout implements View.OnClickListener {

	/** Wrong entries in a row before the screen gives up (password_input_count_max). */
	private static final int MAX_WRONG_ENTRIES = 5;

	private final LauncherUtils launcher;
	private final PasswordView passwordView;
	private final TextView tipText;
	private int wrongEntries;

	public InputPasswordView(LauncherUtils launcher) {
		super(launcher.context);
		this.launcher = launcher;
		LayoutInflater.from(launcher.context).inflate(R.layout.activity_input_password, this);
		tipText = (TextView) findViewById(R.id.password_tip);
		passwordView = (PasswordView) findViewById(R.id.password_input);
		findViewById(R.id.password_ok).setOnClickListener(this);
		findViewById(R.id.password_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.password_cancel) {
			launcher.hidePassword();
			return;
		}
		String text = passwordView.getText().toString();
		if (text.length() == 0) {
			return;
		}
		passwordView.setStatus(0);
		if (text.equals(FancyLauncherApplication.getInstance().getModelStore().getPassword())) {
			launcher.hidePassword();
			launcher.removeLockView();
		} else if (++wrongEntries < MAX_WRONG_ENTRIES) {
			tipText.setText(R.string.password_error);
		} else {
			launcher.hidePassword();
			new TimedPopupWindow(launcher.context).showPopup(R.layout.popup_toast, launcher.lockView,
					launcher.context.getString(R.string.password_input_count_max));
		}
	}
}
