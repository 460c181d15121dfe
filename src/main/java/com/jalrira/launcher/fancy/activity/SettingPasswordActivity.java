package com.jalrira.launcher.fancy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.view.PasswordView;

/**
 * Sets the unlock password: the old one first when there is one, then the new one twice. With
 * "mode" 1 (from the mode screen, while no mode is chosen) a new password is set straight away,
 * and the mode in "changeToMode" is stored with it.
 */
public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener {

	private static final int STEP_OLD = 0;
	private static final int STEP_NEW = 1;
	private static final int STEP_AGAIN = 2;

	PasswordView passwordView;
	private TextView tipText;
	private Handler handler = new SettingPasswordHandler(this);
	private int changeToMode;
	private int step;
	private String newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password);
		FancyLauncherApplication.getInstance().getOpenScreens().register(this);

		// Without changeToMode the password mode stays as it is.
		changeToMode = getIntent().getIntExtra("changeToMode", -1);
		if (getIntent().getIntExtra("mode", 0) == 1
				|| TextUtils.isEmpty(FancyLauncherApplication.getInstance().getModelStore().getPassword())) {
			step = STEP_NEW;
		} else {
			step = STEP_OLD;
		}

		TextView backView = (TextView) findViewById(R.id.title_bar_back_tv);
		TextView titleText = (TextView) findViewById(R.id.title_bar_title_tv);
		titleText.setText(R.string.setting_password);
		backView.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.password_tip);
		passwordView = (PasswordView) findViewById(R.id.password_input);
		findViewById(R.id.password_ok).setOnClickListener(this);
		updateViews();
	}

	/**
	 * Shows what the current step asks for.
	 */
	void updateViews() {
		if (step == STEP_OLD) {
			tipText.setText(R.string.enter_password_old);
		} else if (step == STEP_NEW) {
			tipText.setText(R.string.enter_password_new);
		} else {
			tipText.setText(R.string.enter_password_new_once);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_tv:
			finish();
			break;
		case R.id.password_ok:
			onEntered(passwordView.getText().toString());
			break;
		}
	}

	private void onEntered(String text) {
		if (text.length() == 0) {
			return;
		}
		ModelStore store = FancyLauncherApplication.getInstance().getModelStore();
		if (step == STEP_OLD) {
			if (text.equals(store.getPassword())) {
				nextStep(STEP_NEW);
			} else {
				showError(R.string.password_error);
			}
		} else if (step == STEP_NEW) {
			newPassword = text;
			nextStep(STEP_AGAIN);
		} else if (text.equals(newPassword)) {
			store.setPassword(newPassword);
			if (changeToMode != -1) {
				store.setPasswordMode(changeToMode);
			}
			tipText.setText(R.string.password_set_success);
			handler.sendEmptyMessageDelayed(0, 1000);
		} else {
			// The two entries differ: start again from the new password.
			step = STEP_NEW;
			showError(R.string.password_not_equal);
		}
	}

	private void nextStep(int next) {
		step = next;
		passwordView.setStatus(0);
		updateViews();
	}

	/**
	 * Marks the entry wrong for a second, then clears it and asks again.
	 */
	private void showError(int message) {
		passwordView.setStatus(1);
		tipText.setText(message);
		handler.sendEmptyMessageDelayed(2, 1000);
		handler.sendEmptyMessageDelayed(1, 1000);
	}
}
