/*
 * Tests the password-mode screen and SettingPasswordActivity against the ModelStore. enter types a
 * code into the PasswordView and presses OK; tip and entry read back the prompt and the current
 * input. Delayed steps of the screen, such as finishing or clearing a wrong entry, are run by
 * advancing the main looper just over a second.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.view.PasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Setting and changing the unlock password, from the password mode screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	/**
	 * Read at construction. The FreshApp rule resets the app around each test, so every test
	 * starts from an empty store.
	 */
	private final ModelStore store = FancyLauncherApplication.getInstance().getModelStore();
	private SettingPasswordActivity screen;

	private void enter(String password) {
		((PasswordView) screen.findViewById(R.id.password_input)).setText(password);
		screen.findViewById(R.id.password_ok).performClick();
	}

	private String tip() {
		return ((TextView) screen.findViewById(R.id.password_tip)).getText().toString();
	}

	private String entry() {
		return ((PasswordView) screen.findViewById(R.id.password_input)).getText().toString();
	}

	private void aSecondLater() {
		// The screen's delayed steps are posted on the main looper, so nothing after an entry
		// changes until this idles the looper for 1100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	@Test
	public void choosingAModeFirstSetsAPassword() {
		ChangePasswordModeActivity modes = Robolectric.buildActivity(ChangePasswordModeActivity.class).setup().get();
		// Without a saved password, choosing mode 1 does not switch modes. It starts the setting
		// screen with changeToMode 1, and the stored mode stays 2.
		modes.findViewById(R.id.mode1_rl).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("changeToMode", -1));
		assertEquals(2, store.getPasswordMode());

		screen = Robolectric.buildActivity(SettingPasswordActivity.class, intent).setup().get();
		assertEquals(screen.getString(R.string.enter_password_new), tip());
		// The code is asked for twice. Only a matching second entry stores "2580" and the
		// requested mode.
		enter("2580");
		assertEquals(screen.getString(R.string.enter_password_new_once), tip());
		enter("2580");
		assertEquals("2580", store.getPassword());
		assertEquals(1, store.getPasswordMode());
		aSecondLater();
		assertTrue(screen.isFinishing());

		// With a password, a mode is chosen straight away.
		modes = Robolectric.buildActivity(ChangePasswordModeActivity.class).setup().get();
		assertTrue(modes.findViewById(R.id.iv_pwdmode_mode1_slected).isShown());
		modes.findViewById(R.id.rl_pwmode_gesture).performClick();
		assertEquals(0, store.getPasswordMode());
		assertTrue(modes.findViewById(R.id.iv_pwdmode_mode0_slected).isShown());
		assertFalse(modes.findViewById(R.id.iv_pwdmode_mode1_slected).isShown());
	}

	@Test
	public void changingAsksTheOldOneAndResetsAWrongEntry() {
		// A saved password makes the change row start the setting screen with the old-password
		// prompt.
		store.setPassword("1111");
		store.setPasswordMode(0);
		ChangePasswordModeActivity modes = Robolectric.buildActivity(ChangePasswordModeActivity.class).setup().get();
		modes.findViewById(R.id.change_pwd_rl).performClick();
		screen = Robolectric.buildActivity(SettingPasswordActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		assertEquals(screen.getString(R.string.enter_password_old), tip());

		// A wrong old code shows the error. A second later the input is cleared and the
		// old-password prompt returns.
		enter("2222");
		assertEquals(screen.getString(R.string.password_error), tip());
		aSecondLater();
		assertEquals("", entry());
		assertEquals(screen.getString(R.string.enter_password_old), tip());

		// Right old code, new 3333, then a mismatched 4444. The screen goes back to the
		// new-password prompt, and the stored password is still 1111.
		enter("1111");
		enter("3333");
		enter("4444");
		assertEquals(screen.getString(R.string.password_not_equal), tip());
		aSecondLater();
		assertEquals("", entry());
		assertEquals(screen.getString(R.string.enter_password_new), tip());
		assertEquals("1111", store.getPassword());

		// A matching pair saves 3333 and keeps mode 0, since this change asked for no other mode.
		enter("3333");
		enter("3333");
		assertEquals("3333", store.getPassword());
		assertEquals(0, store.getPasswordMode());
		aSecondLater();
		assertTrue(screen.isFinishing());
	}
}
