package com.jalrira.launcher.fancy.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;

/** The page editor as a user reaches it: the app's start, the lock view, taps on it and its popups. */
class EditorHost {
	static Application app;
	static LauncherUtils launcher;
	private static ServiceController<CoreService> service;

	/** The app's start, then the home's install button, which puts up the lock view. */
	static LauncherUtils lock() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		service = Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create();
		launcher = LauncherUtils.getInstance(app);
		Host.until("the pages", () -> !launcher.containers.isEmpty());
		store.findViewById(R.id.home_store_install_module_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric adds every window hidden.
		launcher.lockView.getViewRootImpl().dispatchAppVisibility(true);
		idle();
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		return launcher;
	}

	/** The process ends; a new start reads the saved pages. */
	static LauncherUtils restart() throws Exception {
		stop();
		return lock();
	}

	static void stop() {
		launcher.release();
		service.destroy();
	}

	/** The looper runs, and the lock view is drawn, as its stickers lay themselves out then. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		View root = launcher.rootView;
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view with this id in the topmost window that has it. */
	static View find(int id) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = roots.length - 1; i >= 0; i--) {
			View view = WindowManagerGlobal.getInstance().getRootView(roots[i]).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	static void click(int id) {
		find(id).performClick();
		idle();
	}

	/** A tap on a menu item with this text in the topmost window. */
	static void item(String text) {
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		View view = withText(WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger from one place on the page to another, in five moves. */
	static void drag(float x0, float y0, float x1, float y1) {
		View page = launcher.getContainer();
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 5; i++) {
			page.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		}
		page.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	static void tap(float x, float y) {
		drag(x, y, x, y);
	}

	/** The page on screen as its config.json holds it, once the saving thread is done. */
	static PageModel saved() throws Exception {
		allSaved(launcher);
		String path = ((PageModel) launcher.getContainer().getTag()).getPath();
		return ThemeConfigUtils.loadThemeFromFile(app, new File(path, "config.json").getPath());
	}

	/**
	 * Every save asked for so far is written: the saving thread has run a task queued after them
	 * (saving alone turns false between two queued saves).
	 */
	static void allSaved(LauncherUtils launcher) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		java.util.concurrent.Future<?> after = ((java.util.concurrent.ExecutorService) org.robolectric.util.ReflectionHelpers
				.getField(launcher, "saver")).submit(() -> { });
		Host.until("the page saved", after::isDone);
	}

	/** Apps with a launcher activity, read into the app list as at the app's start. */
	static void install(String... names) throws Exception {
		app = RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		for (String name : names) {
			ComponentName main = new ComponentName("com.example." + name, "com.example." + name + ".Main");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
		}
		FancyLauncherApplication.getInstance().getAppManager().loadApps();
		Host.until("the apps", () -> FancyLauncherApplication.getInstance().getAppManager().getAppMap().size() > names.length);
	}
}
