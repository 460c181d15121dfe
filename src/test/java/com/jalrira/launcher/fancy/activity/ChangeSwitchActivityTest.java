/*
 * Opens the switch screen the way the settings row does, clicks off and then on, and reads the
 * stored state from the model store. The main looper's clock is moved by hand to time the screen's
 * delayed close.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lock screen's switch, from the settings row. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSwitchActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	@Test
	public void switchIsStoredAndTheScreenCloses() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.change_switch).performClick();
		ChangeSwitchActivity screen = Robolectric.buildActivity(ChangeSwitchActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		// Off stores 1, read at once and before any looper run.
		screen.findViewById(R.id.switch_off_iv).performClick();
		assertEquals(1, FancyLauncherApplication.getInstance().getModelStore().getSwitchState());
		// At 1000 ms the screen is still open and by 1100 ms it is finishing, so its delayed close
		// falls between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(screen.isFinishing());

		// A second screen, built without the settings intent, checks that on stores 0.
		screen = Robolectric.buildActivity(ChangeSwitchActivity.class).setup().get();
		screen.findViewById(R.id.switch_on_iv).performClick();
		assertEquals(0, FancyLauncherApplication.getInstance().getModelStore().getSwitchState());
	}
}
