/*
 * Starts CoreService and waits for the launcher's pages, then drives the home, fake and uninstall
 * activities. Their effects are checked through the lock view, the started activities and the
 * application's list of sent broadcasts. FreshApp resets the shared static state, such as
 * FakeActivity.isRunning and the launcher instance, so each test starts as a new process. The
 * tests run the main looper by hand after each step, because broadcasts and posted work reach the
 * activities only then.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The activities around the lock view, with CoreService hearing lock and unlock. */
@RunWith(RobolectricTestRunner.class)
public class LockActivitiesTest {
	@Rule
	public FreshApp fresh = new FreshApp();
	Application app = RuntimeEnvironment.getApplication();
	LauncherUtils launcher;

	/**
	 * The service is created first so that it hears lock and unlock. The pages arrive later, so
	 * the tests wait for a container before they touch the lock view.
	 */
	@Before
	public void service() throws Exception {
		Robolectric.buildService(CoreService.class).create();
		launcher = LauncherUtils.getInstance(app);
		Host.until("the pages", () -> !launcher.containers.isEmpty());
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sent broadcasts are listed oldest first. back counts from the end: 0 is the latest and 1 the
	 * one before it. A count past the first broadcast throws.
	 */
	String lastBroadcast(int back) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1 - back).getAction();
	}

	@Test
	public void theHomeAppLocks() {
		// The home activity finishes itself once the looper runs and leaves the lock view shown.
		BackLauncherActivity home = Robolectric.buildActivity(BackLauncherActivity.class).setup().get();
		idle();
		assertTrue(home.isFinishing());
		assertNotNull(launcher.lockView);
	}

	/** A running FakeActivity starts the next app itself; its finish leaves the switch; back stays. */
	@Test
	public void fakeActivityWhileRunning() {
		ActivityController<FakeActivity> fake = Robolectric.buildActivity(FakeActivity.class).setup();
		// While FakeActivity is running, back is consumed and starts nothing.
		assertTrue(fake.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(shadowOf(app).getNextStartedActivity());
		// With the lock view shown, asking for the fake activity opens the target app directly and
		// removes the lock view.
		launcher.lock();
		com.jalrira.launcher.fancy.util.AppManager.startFakeActivity(app, new android.content.ComponentName("com.example.notes", "com.example.notes.Main"));
		idle();
		assertEquals("com.example.notes.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(launcher.lockView);
		// The finish broadcast closes the fake activity, and the latest broadcast is then the one
		// that shows the switch.
		app.sendBroadcast(new Intent("ACTION_FAKE_FINISH"));
		idle();
		assertTrue(fake.get().isFinishing());
		assertEquals("ACTION_LAUNCHER_SHOW_SWITCH", lastBroadcast(0));
		// Destroying the activity clears the running flag.
		fake.destroy();
		assertFalse(FakeActivity.isRunning);
	}

	/** Back from the system's uninstall: the outcome is told and the lock view comes back. */
	@Test
	public void uninstallingAnApp() throws Exception {
		// The package is installed first so that the uninstall screen asks the system to delete
		// it, as ACTION_DELETE with a package: URI.
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		shadowOf(app.getPackageManager()).installPackage(notes);
		Intent intent = new Intent(app, UninstallAppActivity.class).putExtra("packageName", "com.example.notes");
		ActivityController<UninstallAppActivity> uninstall = Robolectric.buildActivity(UninstallAppActivity.class, intent).setup();
		Intent delete = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.notes", delete.getDataString());

		// Coming back while the package is still installed counts as a failure: the second-latest
		// broadcast reports it and the lock view is back.
		uninstall.pause().resume();
		idle();
		assertEquals("ACTION_UNINSTALL_FAILD", lastBroadcast(1));
		assertNotNull(launcher.lockView);

		// The old map is kept because the wait compares references: it ends only when the app list
		// has been read into a new map.
		Object apps = FancyLauncherApplication.getInstance().getAppManager().getAppMap();
		uninstall = Robolectric.buildActivity(UninstallAppActivity.class, intent).setup();
		shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
		idle();
		Host.until("the app list read again", () -> FancyLauncherApplication.getInstance().getAppManager().getAppMap() != apps);
		// Once the package is gone and the list has been read again, coming back reports success
		// and the screen finishes.
		uninstall.pause().resume();
		idle();
		assertEquals("ACTION_UNINSTALL_SUCCEED", lastBroadcast(1));
		assertTrue(uninstall.get().isFinishing());
	}
}
