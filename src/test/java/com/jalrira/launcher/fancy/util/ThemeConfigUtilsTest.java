/*
 * Exercises ThemeConfigUtils against the app's files directory. The first test calls
 * createDefaultTheme three times under different saved page lists and settings. A default page
 * under theme/.default is written on the first call, but not after the user empties the list, nor
 * when a list saved earlier already exists. The second test writes a config.json by hand for a 720
 * by 1280 screen and loads it. It checks that sticker positions are scaled to the current screen
 * and that each action becomes either a component or a folder. It then saves the page with
 * saveTheme and loads it once more.
 */
package com.jalrira.launcher.fancy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.view.LockContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pages on file: the first run's default page, and how a page's config.json reads. */
@RunWith(RobolectricTestRunner.class)
public class ThemeConfigUtilsTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theDefaultThemeBecomesPageZeroOnTheFirstRunOnly() {
		// On a fresh app this call writes the default page and records it as the only page in the
		// list.
		ThemeConfigUtils.createDefaultTheme(app);
		List<PageModel> pages = ThemeConfigUtils.loadThemeList(app);
		assertEquals(1, pages.size());
		File page = new File(app.getFilesDir(), "theme/.default");
		assertEquals(page.getAbsolutePath(), pages.get(0).getPath());
		assertTrue(new File(page, "config.json").exists());
		assertTrue(new File(page, ".isCloud").exists());
		// The user may take every page away; it doesn't come back.
		ThemeConfigUtils.saveThemeList(app, new ArrayList());
		ThemeConfigUtils.createDefaultTheme(app);
		assertEquals(0, ThemeConfigUtils.loadThemeList(app).size());
		// Pages saved before (an older version) are left as they are.
		app.getSharedPreferences("settings", 0).edit().clear().commit();
		PageModel mine = new PageModel();
		mine.setPath("/pages/mine");
		ThemeConfigUtils.saveThemeList(app, Arrays.asList(mine));
		ThemeConfigUtils.createDefaultTheme(app);
		pages = ThemeConfigUtils.loadThemeList(app);
		assertEquals(1, pages.size());
		assertEquals("/pages/mine", pages.get(0).getPath());
		// The flag is set even though this call added no page.
		assertTrue(app.getSharedPreferences("settings", 0).getBoolean("create_default_theme", false));
	}

	/** Places follow this screen's size; an action names an app or a folder, and the other is null. */
	@Test
	public void stickersScaleToTheScreenAndTheirActionIsAnAppOrAFolder() throws Exception {
		File dir = new File(app.getFilesDir(), "page");
		dir.mkdirs();
		// The sticker image is a real asset file copied in under the name icon, which both
		// stickers reference.
		java.nio.file.Files.copy(new File("src/main/assets/theme/app_pick").toPath(), new File(dir, "icon").toPath());
		String app6 = "{'type':6,'x':360,'y':640,'scale':1,'image':'icon','action':'{\\'packageName\\':\\'p\\',\\'className\\':\\'p.Main\\'}'}";
		String folder6 = "{'type':6,'x':0,'y':0,'image':'icon','action':'{\\'folderName\\':\\'Tools\\',\\'packages\\':[]}'}";
		FileUtils.writeFile(new File(dir, "config.json").getPath(),
				("{'screen_width':720,'screen_height':1280,'stickers':[" + app6 + "," + folder6 + "]}").replace('\'', '"'));
		PageModel page = ThemeConfigUtils.loadThemeFromFile(app, new File(dir, "config.json").getPath());
		BaseElement first = (BaseElement) page.getStickers().get(0);
		BaseElement second = (BaseElement) page.getStickers().get(1);
		int width = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth();
		int height = FancyLauncherApplication.getInstance().getModelStore().getScreenHeight();
		// The sticker at 360,640 on a 720 by 1280 page lands at this screen's centre: 360 * width
		// / 720 gives width / 2.
		assertEquals(width / 2, first.x);
		assertEquals(height / 2, first.y);
		assertEquals(new ComponentName("p", "p.Main"), first.component);
		assertNull(first.folder);
		assertEquals("Tools", second.folder.getName());
		assertNull(second.component);

		// Saved on this screen and loaded again, they stay where they were; no scale is 1.
		ThemeConfigUtils.saveTheme(app, page, new LockContainer(app), 0);
		// The reload reads from page.getPath(), where saveTheme wrote, and both stickers are still
		// there.
		PageModel again = ThemeConfigUtils.loadThemeFromFile(app, new File(page.getPath(), "config.json").getPath());
		assertEquals(2, again.getStickers().size());
		assertEquals(height / 2, ((BaseElement) again.getStickers().get(0)).y);
	}
}
