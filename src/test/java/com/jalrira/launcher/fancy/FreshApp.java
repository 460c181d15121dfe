package com.jalrira.launcher.fancy;

import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import com.jalrira.launcher.fancy.activity.FakeActivity;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.BitmapCacheManager;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.WeatherUtils;
import com.jalrira.launcher.fancy.view.LauncherUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each test's app as a new process on a new device: Robolectric makes a new Application and files
 * folder per test but keeps static fields. They go back to a new process's values, the app's
 * folders (Constants, fixed by the first test) are emptied and the pages' folder is linked into
 * this app's files, as on a device they are one; after the test the lock view and the network
 * helper stop as on the app's exit (ExitAllClickListener). A @Rule of each test class that runs
 * the app's screens, services, views or folders (StoreServerRule is one).
 */
public class FreshApp extends ExternalResource {

	@Override
	protected void before() throws Throwable {
		setStaticField(LauncherUtils.class, "instance", null);
		setStaticField(NetworkHelper.class, "instance", null);
		setStaticField(BitmapCacheManager.class, "instance", null);
		setStaticField(WeatherUtils.class, "context", null);
		((List<?>) getStaticField(BaseActivity.class, "activities")).clear();
		((Map<?, ?>) getStaticField(FontUtils.class, "typefaces")).clear();
		CoreService.isRunning = false;
		CoreService.downloadingUrls.clear();
		FakeActivity.isRunning = false;

		FileUtils.deleteFile(new File(Constants.THEME_DIR).getParent());
		FileUtils.deleteFile(Constants.THEME_ROOT);
		new File(Constants.THEME_ROOT).mkdirs();
		File pages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "theme");
		if (!pages.exists()) {
			Files.createSymbolicLink(pages.toPath(), new File(Constants.THEME_ROOT).toPath());
		}
	}

	@Override
	protected void after() {
		LauncherUtils launcher = getStaticField(LauncherUtils.class, "instance");
		if (launcher != null) {
			launcher.release();
			try {
				((ExecutorService) getField(launcher, "saver")).awaitTermination(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		NetworkHelper.getInstance().release();
	}
}
