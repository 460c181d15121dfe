package com.jalrira.launcher.fancy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's waiting: the app works on threads and over the network, and answers on its looper. */
public class Host {

	/**
	 * Runs the main looper until the condition holds, its clock moving on with the wait (what the
	 * app posts for later comes, as on a device); fails after ten seconds.
	 */
	public static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		fail("timed out waiting for: " + what);
	}
}
