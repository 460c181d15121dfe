package com.jalrira.launcher.fancy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import store.StoreServer;

/**
 * The host's part of a start, and no more: Robolectric is this app's host here. Starts the store
 * server stand-in of stubs/server on this machine's loopback, at the port the app's server_hosts
 * setting names (or -Dport's, with the app's host setting pointed at it), then launches the manifest's MAIN/LAUNCHER activity with the real Application,
 * builds each service and activity the app starts, lets the main looper run, taps the views that
 * -Dtap names (ids, comma-separated, in order) as a user would, then prints the texts of the top
 * window and draws the screen into target/screen.png. Run by the README's start command, not by the test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		int port = Integer.getInteger("port", 8765);
		new StoreServer(new File("stubs/server/data")).start(port);
		Application app = RuntimeEnvironment.getApplication();
		((FancyLauncherApplication) app).getModelStore().setServerHost("http://127.0.0.1:" + port + "/");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(main, launch).setup();
		settle(app);
		for (String name : System.getProperty("tap", "").split(",")) {
			if (!name.isEmpty()) {
				int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
				View view = null;
				String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
				for (int i = roots.length - 1; i >= 0 && view == null; i--) {
					view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
				}
				System.out.println("> tap " + name + (view == null ? ": not on screen" : ""));
				if (view != null) {
					view.performClick();
					settle(app);
				}
			}
		}
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		View top = WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]);
		printTexts(top);
		// The screen: every window, bottom to top, where it stands.
		android.util.DisplayMetrics screen = app.getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (String root : roots) {
			View window = WindowManagerGlobal.getInstance().getRootView(root);
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			window.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The host's part for a few seconds: services and activities the app starts, its looper. */
	private static void settle(Application app) throws Exception {
		for (int i = 0; i < 30; i++) {
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(service, started).create().startCommand(0, 1);
			}
			while ((started = shadowOf(app).getNextStartedActivity()) != null) {
				if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
					Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
				}
			}
			// The looper's clock goes on with the host's, so what the app posts for later runs.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("| " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
