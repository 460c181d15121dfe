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
import com.jalrira.launcher.fancy.util.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import store.StoreServer;

/**
 * The host's part of a start, and no more: Robolectric is this app's host here. Starts the store
 * server stand-in of stubs/server on this machine's loopback, at the port the app's server_hosts
 * setting names (or -Dport's, with the app's host setting pointed at it), then launches the manifest's MAIN/LAUNCHER activity with the real Application,
 * builds each service and activity the app starts, lets the main looper run, taps the views that
 * -Dtap names (ids, @x:y screen points, ~x:y long presses, or id=text typed into a field; comma-separated, in order) as a user would, then prints the texts of the top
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
		// A phone's storage is mounted.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// Apps installed on the host (-Dapps=package,...), each with a launcher activity PACKAGE.Main.
		android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		for (String name : System.getProperty("apps", "").split(",")) {
			if (!name.isEmpty()) {
				android.content.ComponentName main = new android.content.ComponentName(name, name + ".Main");
				shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
				shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
			}
		}
		// Robolectric has made the app before the host could install them: once its first reading
		// of the app list is done, it reads the list again, as it would have read it at its start.
		if (System.getProperty("apps") != null) {
			AppManager apps = ((FancyLauncherApplication) app).getAppManager();
			while (apps.getAppInfoMap().isEmpty()) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			apps.loadApps();
		}
		((FancyLauncherApplication) app).getModelStore().setServerHost("http://127.0.0.1:" + port + "/");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		shown.add(Robolectric.buildActivity(main, launch).setup());
		settle(app);
		for (String name : System.getProperty("tap", "").split(",")) {
			if (name.startsWith("@") || name.startsWith("~")) {
				tapAt(Integer.parseInt(name.substring(1, name.indexOf(':'))), Integer.parseInt(name.substring(name.indexOf(':') + 1)), name.startsWith("~"));
				settle(app);
			} else if (!name.isEmpty()) {
				// id=text types the text into that field.
				String typed = name.contains("=") ? name.substring(name.indexOf('=') + 1) : null;
				name = typed == null ? name : name.substring(0, name.indexOf('='));
				int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
				View view = null;
				java.util.List<View> windows = windows();
				for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
					view = windows.get(i).findViewById(id);
				}
				System.out.println((typed == null ? "> tap " : "> type " + typed + " into ") + name + (view == null ? ": not on screen" : ""));
				if (view instanceof TextView && typed != null) {
					((TextView) view).setText(typed);
				} else if (view != null) {
					view.performClick();
					settle(app);
				}
			}
		}
		java.util.List<View> windows = windows();
		printTexts(windows.get(windows.size() - 1));
		// The wallpapers the host holds, once the app has set them.
		org.robolectric.shadows.ShadowWallpaperManager wallpapers = shadowOf(android.app.WallpaperManager.getInstance(app));
		for (int which : new int[] {android.app.WallpaperManager.FLAG_SYSTEM, android.app.WallpaperManager.FLAG_LOCK}) {
			Bitmap paper = wallpapers.getBitmap(which);
			if (paper != null) {
				System.out.println("> " + (which == android.app.WallpaperManager.FLAG_SYSTEM ? "home" : "lock screen") + " wallpaper: " + paper.getWidth() + "x" + paper.getHeight());
			}
		}
		// The screen: every window, bottom to top, where it stands.
		android.util.DisplayMetrics screen = app.getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View window : windows) {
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

	/** A finger down and up at a point of the screen, on the top window there; held a second for a long press. */
	private static void tapAt(int x, int y, boolean hold) {
		java.util.List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			View window = windows.get(i);
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			if (x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight()) {
				System.out.println((hold ? "> long press at " : "> tap at ") + x + "," + y);
				long now = android.os.SystemClock.uptimeMillis();
				window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
				if (hold) {
					shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
				}
				long up = android.os.SystemClock.uptimeMillis() + 50;
				window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, up, android.view.MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
				return;
			}
		}
	}

	/**
	 * The windows, bottom to top as the system stacks them: the app's in the order they came, the
	 * system's (the lock view, the switch) above them, a popup or dialog with the window it belongs to.
	 */
	private static java.util.List<View> windows() {
		java.util.List<View> windows = new java.util.ArrayList<>();
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			windows.add(WindowManagerGlobal.getInstance().getRootView(root));
		}
		java.util.List<View> stacked = new java.util.ArrayList<>(windows);
		stacked.sort(java.util.Comparator.comparingInt(window -> layer(window, windows)));
		return stacked;
	}

	private static int layer(View window, java.util.List<View> windows) {
		android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
		if (params.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
			for (View parent : windows) {
				if (parent != window && params.token != null && params.token == parent.getWindowToken()) {
					return layer(parent, windows);
				}
			}
		}
		return params.type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? params.type : 0;
	}

	/** The activities on screen; one that finishes is taken down. */
	private static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> shown = new java.util.ArrayList<>();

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
					shown.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
				} else if (Intent.ACTION_DELETE.equals(started.getAction())) {
					// The system's uninstall dialog, answered at once with OK: the package goes, and
					// the screen that asked comes back.
					System.out.println("> the system uninstalls " + started.getData().getSchemeSpecificPart());
					shadowOf(app.getPackageManager()).removePackage(started.getData().getSchemeSpecificPart());
					shown.get(shown.size() - 1).pause().resume();
				}
			}
			for (int a = shown.size() - 1; a >= 0; a--) {
				if (shown.get(a).get().isFinishing()) {
					shown.remove(a).pause().stop().destroy();
				}
			}
			// Windows the app adds are shown, as the system's window manager would.
			for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
				View window = WindowManagerGlobal.getInstance().getRootView(root);
				if (window.getViewRootImpl() != null && window.getWindowVisibility() != View.VISIBLE) {
					window.getViewRootImpl().dispatchAppVisibility(true);
				}
			}
			// The looper's clock moves with the host's, so delayed messages come due.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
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
